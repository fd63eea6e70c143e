/*
 * When the file chooser dialog is dismissed without a choice, MainActivity.releaseUpload is called
 * so the page's pending callbacks still get an answer.
 */
package app.browser;

import android.content.DialogInterface;

/** Cancelling the chooser hands the page's file callbacks an empty answer. */
class UploadCancelListener implements DialogInterface.OnCancelListener {
    final MainActivity mainActivity;

    UploadCancelListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        mainActivity.releaseUpload();
    }
}
