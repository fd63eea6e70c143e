/*
 * A click listener that reloads the FloatingWebView's current page and does nothing when its web
 * view is null.
 */
package app.browser.web;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final FloatingWebView outer;

    ReloadClickListener(FloatingWebView outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        if (outer.webView != null) {
            outer.webView.reload();
        }
    }
}
