/*
 * Runs the welcome-screen splash ad against a three-second deadline. load starts a main-thread
 * timer and the SDK request together. When the timer fires, it checks loadFinished and sets it
 * before calling jump, so it does nothing if the flag is already set. destroy cancels a pending
 * timer and empties the container.
 */
package app.ads.webview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.browser.AppSettings;

/** The splash ad on the welcome screen; without one in time, the welcome ends. */
public class NativeAdLoader extends BaseSplashAd {
    /**
     * Used both as the timer delay and as the SDK's own fetch timeout.
     */
    private static final int TIMEOUT_MS = 3000;
    boolean loadFinished = false;
    final Handler handler = new Handler(Looper.getMainLooper());
    RelativeLayout splashContainer;

    public NativeAdLoader(Activity activity) {
        super(activity);
    }

    @Override
    public void load(RelativeLayout container) {
        splashContainer = container;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!loadFinished) {
                    loadFinished = true;
                    jump();
                }
            }
        }, TIMEOUT_MS);
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(
                new AdSlot.Builder().setCodeId(AppSettings.splashAdId).build(), new SplashAdLoadListener(this), TIMEOUT_MS);
    }

    @Override
    public void destroy() {
        // Removing all callbacks with a null token stops a timer that has not fired yet from
        // calling jump after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        if (splashContainer != null) {
            splashContainer.removeAllViews();
        }
    }
}
