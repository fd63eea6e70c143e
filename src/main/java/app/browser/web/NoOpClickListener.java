/*
 * Dialog button listener whose click does nothing beyond what the dialog itself does on a press.
 */
package app.browser.web;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient chromeClient;

    NoOpClickListener(BrowserChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
