/*
 * Click handler that makes the activity's websiteFrame visible and loads a fixed address from the
 * string lookup into lawWebView.
 */
package app.browser;

import strings.StringLookup;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    ReloadClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.mainActivity.websiteFrame.setVisibility(View.VISIBLE);
        this.mainActivity.lawWebView.loadUrl(StringLookup.lookup(""));
    }
}
