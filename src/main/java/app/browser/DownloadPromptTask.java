/*
 * Builds a dialog, so it must run on the UI thread. The dialog is titled for downloading and shows
 * targetName; OK goes to DownloadConfirmListener and Cancel to DismissClickListener, both holding
 * this task.
 */
package app.browser;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** Asks whether to download {@code targetName}. */
class DownloadPromptTask implements Runnable {
    final MainActivity mainActivity;
    final Context context;
    final String targetName;

    DownloadPromptTask(MainActivity mainActivity, Context context, String url) {
        this.mainActivity = mainActivity;
        this.context = context;
        // targetName holds the url itself, and the url is what the dialog shows.
        this.targetName = url;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.download_title)
                .setMessage(targetName)
                .setPositiveButton(R.string.ok, new DownloadConfirmListener(this))
                .setNegativeButton(R.string.cancel, new DismissClickListener(this))
                .show();
    }
}
