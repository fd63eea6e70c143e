/*
 * Static entry point for reward videos and random pop-ups. Both are guarded by the adNative that
 * init creates, so every call is ignored until init has run. showRepeatAd broadcasts the reward
 * code over EventBus so a subscriber can restart its countdown.
 */
package app.ads.webview;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.Random;

import app.browser.AppSettings;
import app.browser.BrowserApplication;

/** Reward videos and the pop-up ads that come now and then. */
public class AdManager2 {
    private static final Random random = new Random();
    private static TTAdNative adNative;

    public static void init(Context context) {
        adNative = TTAdSdk.getAdManager().createAdNative(context);
    }

    public static void addRandomAd(Activity activity) {
        addRandomAd(false, activity);
    }

    /** Shows a pop-up ad every other time on average, or always; only once the ads are set up. */
    public static void addRandomAd(boolean always, Activity activity) {
        // With always false, nextBoolean gives roughly one pop-up per two calls; the adNative
        // check holds even when always is true.
        if (adNative != null && (always || random.nextBoolean())) {
            PopupAd.show(activity);
        }
    }

    public static void showRewardVideo(Activity activity) {
        if (adNative != null) {
            adNative.loadRewardVideoAd(new AdSlot.Builder().setCodeId(AppSettings.rewardAdId).build(),
                    new RewardVideoListener(activity));
        }
    }

    /** Once a reward video ends, the countdown to the next one starts again. */
    public static void showRepeatAd() {
        EventBus.sendEvent(new ApiResponse<String>(BrowserApplication.rewardAdCode));
    }
}
