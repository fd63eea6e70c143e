/*
 * Splash ad load callback for a NativeAdLoader, and every outcome first sets loadFinished. Errors,
 * timeouts, a null ad, or ads switched off in AppSettings call jump. A loaded ad replaces the
 * splash container's contents with the ad's view and receives a SplashInteractionListener.
 */
package app.ads.webview;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import app.browser.AppSettings;

class SplashAdLoadListener implements TTAdNative.SplashAdListener {
    final NativeAdLoader nativeAdLoader;

    SplashAdLoadListener(NativeAdLoader nativeAdLoader) {
        this.nativeAdLoader = nativeAdLoader;
    }

    @Override
    public void onError(int i, String s) {
        nativeAdLoader.loadFinished = true;
        nativeAdLoader.jump();
    }

    @Override
    public void onTimeout() {
        nativeAdLoader.loadFinished = true;
        nativeAdLoader.jump();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        nativeAdLoader.loadFinished = true;
        // Clears every pending callback and message on the loader's handler once a load result
        // arrives; the error and timeout paths leave them queued.
        nativeAdLoader.handler.removeCallbacksAndMessages(null);
        if (ad == null) {
            nativeAdLoader.jump();
            return;
        }
        if (!AppSettings.adsEnabled) {
            nativeAdLoader.jump();
            return;
        }
        //获取SplashView
        View view = ad.getSplashView();
        // Emptied first so the container holds only the ad view.
        nativeAdLoader.splashContainer.removeAllViews();
        //把SplashView 添加到ViewGroup中
        nativeAdLoader.splashContainer.addView(view);
        // The listener receives this object, which lets it reach the loader through the
        // nativeAdLoader field.
        ad.setSplashInteractionListener(new SplashInteractionListener(this));
    }

}
