/*
 * Counts down to the next reward video. Each tick writes the remaining whole seconds, as formatted
 * by MainActivity, into adInfoText. The finish hides that text and asks AdManager2 for the video.
 */
package app.browser;

import android.os.CountDownTimer;
import android.view.View;

import app.ads.webview.AdManager2;

/** Shows the time left until the next reward video, then asks for it. */
class AdCountdownTimer extends CountDownTimer {
    final MainActivity mainActivity;

    AdCountdownTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59500 ms shows as 59 seconds.
        mainActivity.adInfoText.setText(mainActivity.formatLongToTimeStr(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        mainActivity.adInfoText.setVisibility(View.GONE);
        AdManager2.showRewardVideo(mainActivity);
    }
}
