/*
 * Reports connectivity from two public static flags, both true at start. The Context arguments are
 * not read, so the answers change only when other code assigns the flags.
 */
package app.ads.webview;

import android.content.Context;

public class NetworkStatus {
    public static boolean networkAvailable = true;
    public static boolean wifiAvailable = true;

    public static boolean isWifiAvailable(Context context) {
        return wifiAvailable;
    }
    public static boolean isNetworkAvailable(Context context) {
        return networkAvailable;
    }
}
