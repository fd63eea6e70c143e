/*
 * Keeps a single express ad in reserve for the exit dialog. Every getAd call returns whatever the
 * previous request delivered and at once starts a new request with this object as the listener, so
 * the SDK callbacks refill loadedAd for the next caller. All callers share the one instance from
 * getInstance and so draw from the same reserve.
 */
package app.ads.webview;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/** Keeps one express ad loaded ahead, for the exit dialog. */
public class AdManager implements TTAdNative.NativeExpressAdListener {
    /**
     * Created on first use under the class lock, so two first calls at once still share one
     * instance.
     */
    private static AdManager instance;
    private TTNativeExpressAd loadedAd;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /** Hands out the ad loaded so far (null when none came) and asks for the next one. */
    public TTNativeExpressAd getAd(Activity activity, String codeId) {
        TTNativeExpressAd ad = loadedAd;
        // Cleared before the new request so the same ad is never handed out twice; the very first
        // call returns null because no earlier request has filled it.
        loadedAd = null;
        TTAdSdk.getAdManager().createAdNative(activity)
                .loadNativeExpressAd(new AdSlot.Builder().setCodeId(codeId).build(), this);
        return ad;
    }

    @Override
    public void onError(int code, String message) {
        loadedAd = null;
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads != null && !ads.isEmpty()) {
            loadedAd = ads.get(0);
            loadedAd.setExpressInteractionListener(new NativeAdListener(this));
            loadedAd.render();
        }
    }
}
