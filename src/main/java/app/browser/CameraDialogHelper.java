/*
 * Asks before scanning: OK hands control to CameraDialogClickListener and Cancel to
 * NoOpClickListener, so the scan path is reached only after the user agrees.
 */
package app.browser;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** The QR icon: asks before scanning. */
class CameraDialogHelper implements View.OnClickListener {
    final MainActivity mainActivity;

    CameraDialogHelper(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(mainActivity)
                .setMessage(R.string.scan_prompt)
                .setPositiveButton(R.string.ok, new CameraDialogClickListener(this))
                .setNegativeButton(R.string.cancel, new NoOpClickListener(this))
                .show();
    }
}
