/*
 * Copies each frame of an integer progress animation into the helper's progress bar and into
 * progressValue, keeping the two equal.
 */
package app.browser.web;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final WebViewHelper helper;

    ProgressUpdateListener(WebViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator va) {
        // The cast needs an int animator, which WebViewHelper.anim builds with
        // ValueAnimator.ofInt.
        int value = (Integer) va.getAnimatedValue();
        helper.progressBar.setProgress(value);
        helper.progressValue = value;
    }
}
