/*
 * Hides WebViewHelper's progress bar when a progress animation ends, but only once the helper's
 * recorded progress has reached 100. Animations that end mid-load leave the bar visible.
 */
package app.browser.web;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** When the progress animation reaches the end of the page load, the bar goes. */
class ProgressAnimatorListener extends AnimatorListenerAdapter {
    final WebViewHelper helper;

    ProgressAnimatorListener(WebViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (helper.progressValue >= 100) {
            helper.progressBar.setVisibility(View.GONE);
        }
    }
}
