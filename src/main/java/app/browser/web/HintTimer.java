/*
 * Counts down while an exit button is on screen. On every tick it relabels the button for the
 * activity's current orientation and brings it above sibling views. When the countdown ends it
 * removes the button from the window's decor view and clears the shared field, so later ticks and
 * finishes do nothing.
 */
package app.browser.web;

import strings.StringLookup;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.ViewGroup;

class HintTimer extends CountDownTimer {
    final BrowserChromeClient chromeClient;

    HintTimer(BrowserChromeClient browserChromeClient, long
            totalMilliseconds, long countIntervalMilliseconds) {
        super(totalMilliseconds, countIntervalMilliseconds);
        chromeClient = browserChromeClient;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (chromeClient.exitButton != null) {
            String text;
            // Orientation is read again on each tick, so rotating the device mid-countdown changes
            // the label on the next tick.
            int orientation = ((Activity) chromeClient.outer.context).getResources().getConfiguration().orientation;

            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                text = StringLookup.lookup("");
            } else {
                text = StringLookup.lookup("");
            }
            chromeClient.exitButton.setText(text);
            chromeClient.exitButton.bringToFront();
        }
    }

    @Override
    public void onFinish() {
        if (chromeClient.exitButton != null) {
            ViewGroup decorView = (ViewGroup) ((Activity) chromeClient.outer.context).getWindow().getDecorView();
            decorView.removeView(chromeClient.exitButton);
            chromeClient.exitButton = null;
        }
    }
}
