/*
 * Cancel button of the download prompt: it dismisses the dialog and starts no download, whatever
 * button index is passed.
 */
package app.browser;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final DownloadPromptTask task;

    DismissClickListener(DownloadPromptTask downloadPromptTask) {
        this.task = downloadPromptTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
