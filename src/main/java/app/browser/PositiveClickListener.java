/*
 * Handles a MessageDialog's positive button: it passes which = 0 to the dialog's positiveListener,
 * if one is set, and then dismisses the dialog.
 */
package app.browser;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    PositiveClickListener(MessageDialog messageDialog) {
        this.dialog = messageDialog;
    }

    @Override
    public void onClick(View view) {
        // Exceptions are swallowed; if the listener throws, dismiss is skipped.
        try {
            if (this.dialog.positiveListener != null) {
                this.dialog.positiveListener.onClick(this.dialog, 0);
            }
            this.dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
