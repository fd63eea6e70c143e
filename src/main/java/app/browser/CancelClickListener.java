/*
 * Dialog button handler that cancels its dialog whatever button is pressed, so the dialog's cancel
 * listener also fires.
 */
package app.browser;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    CancelClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
