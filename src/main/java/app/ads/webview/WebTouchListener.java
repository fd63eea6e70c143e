/*
 * Moves focus to the web view on the first finger down of each touch, and returns false so the web
 * view still handles the event itself.
 */
package app.ads.webview;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the page gives the web view the focus (the address bar loses it), and goes on to the page. */
class WebTouchListener implements View.OnTouchListener {
    final AppWebView webView;

    WebTouchListener(AppWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            webView.requestFocus();
        }
        return false;
    }
}
