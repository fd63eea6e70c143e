/*
 * Load listener for a rewarded video: once the ad has loaded, it attaches a RewardVideoAdListener
 * built from this listener and shows the ad in the stored activity straight away. Errors and cache
 * notifications are ignored.
 */
package app.ads.webview;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardVideoListener implements TTAdNative.RewardVideoAdListener {
    final Activity activity;

    RewardVideoListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {

    }


    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
        rewardVideoAd.setRewardAdInteractionListener(new RewardVideoAdListener(this));
        rewardVideoAd.showRewardVideoAd(activity);
    }

}
