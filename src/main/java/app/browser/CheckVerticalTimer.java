/*
 * Repeats while a video is full screen. Each tick hides the navigation bar again, and at the end
 * the timer restarts only if full screen is still on, so it stops by itself once full screen ends.
 */
package app.browser;

import android.os.CountDownTimer;

import app.ads.webview.NavBarUtils;

/** While a video is full screen, keeps the navigation bar hidden. */
class CheckVerticalTimer extends CountDownTimer {
    final MainActivity mainActivity;

    CheckVerticalTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (BrowserApplication.videoFullScreen) {
            NavBarUtils.hideBottomUIMenu(mainActivity);
        }
    }

    @Override
    public void onFinish() {
        if (BrowserApplication.videoFullScreen) {
            start();
        }
    }
}
