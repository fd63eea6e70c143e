/*
 * Dialog button handler that cancels the dialog it was clicked in, which also fires that dialog's
 * cancel listener if one is set.
 */
package app.ads.webview;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final AppDialogs appDialogs;

    CancelClickListener(AppDialogs appDialogs) {
        this.appDialogs = appDialogs;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
