/*
 * Serves as both the click listener of the more button and the item listener of the dialog that
 * click opens. A click builds a two-item list dialog, and the index of the chosen item decides
 * between reloading the activity's web view and handing its current URL to
 * MainActivity.openBrowser.
 */
package app.browser;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** The "more" menu: reload the page, or open it in the system browser. */
class MoreButtonListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    MoreButtonListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // The order of this array fixes the indexes the dialog callback tests: 0 is reload, 1 is
        // open in browser.
        String[] items = {mainActivity.getString(R.string.reload), mainActivity.getString(R.string.open_in_browser)};
        new AlertDialog.Builder(mainActivity)
                .setItems(items, this)
                .setNegativeButton(R.string.cancel, new CancelClickListener())
                .show();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // With no web view there is nothing to reload or to read a URL from, so the choice is
        // dropped.
        if (mainActivity.webView == null) {
            return;
        }
        if (which == 0) {
            mainActivity.webView.reload();
        } else {
            MainActivity.openBrowser(mainActivity, mainActivity.webView.getUrl());
        }
    }
}
