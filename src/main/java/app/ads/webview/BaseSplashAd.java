/*
 * Base for splash ads shown inside a host Activity: subclasses load into a container and leave
 * through jump or jumpWhenCanClick. The paused flag, set by onPause or by a first
 * jumpWhenCanClick, makes the next jumpWhenCanClick open MainActivity and finish this activity.
 */
package app.ads.webview;

import android.app.Activity;
import android.widget.RelativeLayout;

import app.browser.MainActivity;

public abstract class BaseSplashAd {

    protected Activity activity;
    public boolean paused = false;

    public BaseSplashAd(Activity activity) {
        this.activity = activity;
    }

    public abstract void load(RelativeLayout container);

    public abstract void destroy();

    protected void jump() {
        // Requires the activity to be a MainActivity; any other type throws ClassCastException
        // here.
        MainActivity mac = (MainActivity) activity;
        mac.hideWelcome();
    }

    protected void jumpWhenCanClick() {
        if (paused) {
            AppHelper.goActivity(activity, MainActivity.class);
            activity.finish();
        } else {
            paused = true;
        }
    }

    public void onResume() {
        if (paused) {
            jumpWhenCanClick();
        }
    }

    public void onPause() {
        paused = true;
    }
}
