/* Stand-in for the Pangle ad SDK (not served by any registry): every load answers "no ad" unless a test has called TTAdSdk.fillForTests(true); then it fills with a blank view. */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeAd {
    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
