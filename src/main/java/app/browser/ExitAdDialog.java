/*
 * Extends MessageDialog with an ad slot. setAd puts the express ad's view into the dialog_ad
 * container and makes the container visible, so the caller must pass an ad that has already
 * loaded.
 */
package app.browser;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/** The exit dialog that also shows an ad. */
public class ExitAdDialog extends MessageDialog {

    public ExitAdDialog(Activity activity) {
        super(activity);
    }

    public void setAd(TTNativeExpressAd ad) {
        ViewGroup container = findViewById(R.id.dialog_ad);
        container.addView(ad.getExpressAdView());
        container.setVisibility(View.VISIBLE);
    }
}
