/* Stand-in for the Pangle ad SDK (not served by any registry): every load answers "no ad" unless a test has called TTAdSdk.fillForTests(true); then it fills with a blank view. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
