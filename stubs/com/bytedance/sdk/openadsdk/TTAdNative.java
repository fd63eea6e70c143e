/* Stand-in for the Pangle ad SDK (not served by any registry): every load answers "no ad" unless a test has called TTAdSdk.fillForTests(true); then it fills with a blank view. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    static final int NO_AD = 20001;

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The slot and timeout are ignored and onTimeout is never called. Pangle's SDK calls onTimeout
     * when the splash does not load in time.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        if (TTAdSdk.fill) {
            listener.onSplashAdLoad(new TTSplashAd(context));
        } else {
            listener.onError(NO_AD, "no ad");
        }
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (TTAdSdk.fill) {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(context));
        } else {
            listener.onError(NO_AD, "no ad");
        }
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (TTAdSdk.fill) {
            listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context)));
        } else {
            listener.onError(NO_AD, "no ad");
        }
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }
}
