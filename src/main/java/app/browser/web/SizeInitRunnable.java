/*
 * Fills in a SwipeWebView's swipe edge threshold from resources and its visible page height from
 * screen metrics.
 */
package app.browser.web;

import app.browser.R;
import app.ads.webview.AppHelper;

class SizeInitRunnable implements Runnable {
    final SwipeWebView swipeWebView;

    SizeInitRunnable(SwipeWebView swipeWebView) {
        this.swipeWebView = swipeWebView;
    }

    @Override
    public void run() {
        swipeWebView.edgeThreshold = swipeWebView.getContext().getResources().getDimensionPixelSize(R.dimen.swipe_edge_threshold);
        // Page height is screen height minus status bar and title bar, for example 1920 - 60 - 144
        // = 1716 pixels.
        swipeWebView.pageHeight = AppHelper.screenHeight - AppHelper.statusBarHeight -
                swipeWebView.getContext().getResources().getDimensionPixelSize(R.dimen.title_bar_height);
    }
}
