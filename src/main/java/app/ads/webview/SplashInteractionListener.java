/*
 * Forwards the splash ad's skip and time-over events to the NativeAdLoader reached through its
 * load listener, so either one ends the welcome through jump. Clicks and shows are ignored.
 */
package app.ads.webview;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashInteractionListener implements TTSplashAd.AdInteractionListener {
    final SplashAdLoadListener splashAdLoadListener;

    SplashInteractionListener(SplashAdLoadListener splashAdLoadListener) {
        this.splashAdLoadListener = splashAdLoadListener;
    }

    @Override
    public void onAdClicked(View view, int type) {
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onAdSkip() {
        splashAdLoadListener.nativeAdLoader.jump();
    }

    @Override
    public void onAdTimeOver() {
        splashAdLoadListener.nativeAdLoader.jump();
    }
}
