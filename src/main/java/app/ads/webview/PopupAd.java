/*
 * Loads one interstitial express ad for the popup slot from AppSettings and shows it over the
 * activity that asked. Each show call gets its own listener tied to that activity, and failures
 * are ignored.
 */
package app.ads.webview;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import app.browser.AppSettings;

/** An interstitial ad over the activity. */
public class PopupAd implements TTAdNative.NativeExpressAdListener {
    private final Activity activity;

    private PopupAd(Activity activity) {
        this.activity = activity;
    }

    public static void show(Activity activity) {
        TTAdSdk.getAdManager().createAdNative(activity).loadInteractionExpressAd(
                new AdSlot.Builder().setCodeId(AppSettings.popupAdId).build(), new PopupAd(activity));
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // An activity that is already finishing when the ad arrives gets nothing, so the ad never
        // appears over a closing screen.
        if (ads != null && !ads.isEmpty() && !activity.isFinishing()) {
            TTNativeExpressAd ad = ads.get(0);
            ad.render();
            ad.showInteractionExpressAd(activity);
        }
    }
}
