/*
 * Dialog button handler that passes the stored URL, together with the download task's activity, to
 * MainActivity.isDownloadUrl.
 */
package app.ads.webview;

import android.content.DialogInterface;

import app.browser.MainActivity;

class DownloadClickListener implements DialogInterface.OnClickListener {
    final DownloadTask downloadTask;
    final String url;

    DownloadClickListener(DownloadTask downloadTask, String url) {
        this.downloadTask = downloadTask;
        this.url = url;
    }

    /**
     * The cast requires the task's activity to be a MainActivity; any other activity throws
     * ClassCastException when the button is clicked.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((MainActivity) downloadTask.activity).isDownloadUrl(downloadTask.activity, url);
    }
}
