/*
 * Goes back one page when the web view has history, then refreshes the back and forward buttons to
 * match.
 */
package app.browser;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final MainActivity mainActivity;

    BackButtonListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        if (mainActivity.webView != null && mainActivity.webView.canGoBack()) {
            mainActivity.webView.goBack();
            mainActivity.updateBackForwardButtons(mainActivity.webView);
        }
    }
}
