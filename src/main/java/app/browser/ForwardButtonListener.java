/*
 * Goes forward one page when the web view has forward history, then refreshes the back and forward
 * buttons, as BackButtonListener does.
 */
package app.browser;

import android.view.View;

class ForwardButtonListener implements View.OnClickListener {
    final MainActivity mainActivity;

    ForwardButtonListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        if (mainActivity.webView != null && mainActivity.webView.canGoForward()) {
            mainActivity.webView.goForward();
            mainActivity.updateBackForwardButtons(mainActivity.webView);
        }
    }
}
