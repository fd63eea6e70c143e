/*
 * Looks up the platform's status bar height dimension by name and gives 0 pixels when the resource
 * is absent.
 */
package app.ads.webview;

import android.content.Context;

public class ScreenUtils {
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
