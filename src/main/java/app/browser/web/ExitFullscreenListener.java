/*
 * Handles clicks on the exit button shown during fullscreen. It takes the button off the
 * activity's window and flips the screen orientation.
 */
package app.browser.web;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

class ExitFullscreenListener implements View.OnClickListener {
    final BrowserChromeClient chromeClient;

    ExitFullscreenListener(BrowserChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(View v) {
        // The field is cleared right after removal, so this check makes a repeat click harmless.
        // The context must be an Activity, or the casts throw.
        if (chromeClient.exitButton != null) {
            ((ViewGroup) ((Activity) chromeClient.outer.context).getWindow()
                    .getDecorView()).removeView(chromeClient.exitButton);
            chromeClient.exitButton = null;
            ((Activity) chromeClient.outer.context)
                    .setRequestedOrientation(((Activity) chromeClient.outer.context)
                            .getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
