/*
 * A dialog button listener that grants geolocation to the stored origin and asks the web view to
 * retain the grant, by calling invoke(origin, true, true).
 */
package app.browser.web;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

class GeoAllowListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient outer;
    final GeolocationPermissionsCallback geoCallback;
    final String origin;

    GeoAllowListener(BrowserChromeClient outer, GeolocationPermissionsCallback callback, String origin) {
        this.outer = outer;
        geoCallback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        geoCallback.invoke(origin, true, true);
    }
}
