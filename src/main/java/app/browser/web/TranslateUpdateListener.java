/*
 * Moves the swipe view's container and the web view in opposite directions as a float animation
 * value changes, fading the container.
 */
package app.browser.web;

import android.animation.ValueAnimator;

class TranslateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeWebView swipeWebView;

    TranslateUpdateListener(SwipeWebView swipeWebView) {
        this.swipeWebView = swipeWebView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator va) {
        float value = (Float) va.getAnimatedValue();
        // With edgeThreshold 100 and value 0.25, the container moves to -25 with alpha 0.75 and
        // the web view moves to 75. At value 1 the container is transparent and the web view sits
        // at 0.
        swipeWebView.container.setTranslationY(-swipeWebView.edgeThreshold * value);
        swipeWebView.container.setAlpha(1 - value);
        swipeWebView.setTranslationY(swipeWebView.edgeThreshold * (1 - value));
    }
}
