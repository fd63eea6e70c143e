/*
 * Dialog button handler that holds a CameraDialogHelper and takes no action on click.
 */
package app.browser;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final CameraDialogHelper helper;

    NoOpClickListener(CameraDialogHelper cameraDialogHelper) {
        this.helper = cameraDialogHelper;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
