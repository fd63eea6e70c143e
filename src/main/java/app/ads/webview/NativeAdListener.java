/*
 * Interaction callback for a native ad. It receives clicks, creative clicks and impressions and
 * does nothing with them, so attaching it leaves app state unchanged.
 */
package app.ads.webview;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

class NativeAdListener implements TTNativeAd.AdInteractionListener {

    final AdManager adManager;

    NativeAdListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
    }
}
