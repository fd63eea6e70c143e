/*
 * Holds two preference keys, the shared image mode and a dp-to-pixel conversion.
 */
package app.browser.util;

import android.content.Context;

public class ApkInstaller {
    public static final String textSizeKey = "text_size";
    public static final String noPictureKey = "no_picture";
    /** 0: pictures load; 1: only on Wi-Fi; otherwise never. */
    public static int imageMode = 0;

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.625 gives
        // 26.75, which becomes 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
