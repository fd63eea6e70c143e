/*
 * Confirm button of the download prompt: it starts a download of the task's targetName with the
 * task's context and then dismisses the dialog.
 */
package app.browser;

import android.content.DialogInterface;

import app.ads.webview.AppHelper;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final DownloadPromptTask task;

    DownloadConfirmListener(DownloadPromptTask downloadPromptTask) {
        this.task = downloadPromptTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // targetName and context are read from the task at click time, so values set on the task
        // after construction are used.
        AppHelper.startDownload(this.task.targetName, this.task.context);
        dialogInterface.dismiss();
    }
}
