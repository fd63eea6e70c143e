/*
 * A Cancel-button listener for a JavaScript confirm dialog. Cancelling the stored JsResult makes
 * the page's confirm() return false, and a null result is ignored.
 */
package app.browser.web;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsCancelListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient outer;
    final JsResult result;

    JsCancelListener(BrowserChromeClient outer, JsResult result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (result != null) {
            result.cancel();
        }
    }
}
