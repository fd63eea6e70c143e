/*
 * Handles a MessageDialog's negative button: it passes which = 0 to the dialog's negativeListener,
 * if one is set, and then dismisses the dialog.
 */
package app.browser;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final MessageDialog dialog;

    DialogDismissListener(MessageDialog messageDialog) {
        this.dialog = messageDialog;
    }

    @Override
    public void onClick(View view) {
        // Exceptions are swallowed; if the listener throws, dismiss is skipped and the dialog
        // stays open.
        try {
            if (this.dialog.negativeListener != null) {
                this.dialog.negativeListener.onClick(this.dialog, 0);
            }
            this.dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
