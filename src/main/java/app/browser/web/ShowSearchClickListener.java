/*
 * A click listener that opens the FloatingWebView's search with its web view's current URL; the
 * web view must be non-null here.
 */
package app.browser.web;

import android.view.View;

class ShowSearchClickListener implements View.OnClickListener {
    final FloatingWebView outer;

    ShowSearchClickListener(FloatingWebView outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.showSearch(outer.webView.getUrl());
    }
}
