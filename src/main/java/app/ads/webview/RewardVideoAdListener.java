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
        AdManager2.showRepeatAd();
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError() {
        AdManager2.showRepeatAd();
    }

    @Override
    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {

    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onRewardArrived(boolean b, int i, Bundle bundle) {

    }
}
