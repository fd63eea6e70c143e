/*
 * Turns a press on a script dialog's button into a confirm of the page's pending JsResult, so the
 * waiting script call resumes as accepted.
 */
package app.browser.web;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class ConfirmResultListener implements DialogInterface.OnClickListener {
    final JsResult jsResult;
    final BrowserChromeClient chromeClient;

    ConfirmResultListener(BrowserChromeClient chromeClient, JsResult jsResult) {
        this.chromeClient = chromeClient;
        this.jsResult = jsResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With a null result the click has no effect.
        if (jsResult != null) {
            jsResult.confirm();
        }
    }
}
