/*
 * Callback for a reward video ad that acts only when the ad closes or its video fails. In both
 * cases it calls AdManager2.showRepeatAd; the show, bar-click, completion, skip and reward
 * callbacks do nothing.
 */
package app.ads.webview;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardVideoAdListener implements TTRewardVideoAd.RewardAdInteractionListener {

    final RewardVideoListener rewardVideoListener;

    RewardVideoAdListener(RewardVideoListener rewardVideoListener) {
        this.rewardVideoListener = rewardVideoListener;
    }
    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdVideoBarClick() {

    }

    @Override
    public void onAdClose() {
        // Runs each time the ad is closed, whether the video was watched, skipped or cut short.
        AdManager2.showRepeatAd();
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError() {
        // A playback error takes the same path as a close.
        AdManager2.showRepeatAd();
    }

    @Override
    public void onRewardVerify(boolean verify, int amount, String name, int code, String message) {

    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onRewardArrived(boolean verify, int type, Bundle extra) {

    }
}
