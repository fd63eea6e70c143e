/* Stand-in for the Pangle ad SDK (not served by any registry): every load answers "no ad" unless a test has called TTAdSdk.fillForTests(true); then it fills with a blank view. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    static boolean fill = false;

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    /** Only tests call this: from then on every load fills with a blank view. */
    public static void fillForTests(boolean fillAds) {
        fill = fillAds;
    }

    /**
     * This stub always answers success at once. Pangle's init can answer fail instead.
     */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (callback != null) {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
