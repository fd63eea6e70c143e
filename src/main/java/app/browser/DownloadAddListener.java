/*
 * Disables the add button and enables pause so a second start is blocked. It then creates a
 * FileDownloader task for url, saved under AppHelper's download folder, with an
 * ApkDownloadListener that reports progress and re-enables the button on error.
 */
package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

import app.ads.webview.AppHelper;

/** Starts (or resumes) the download of {@code url} into the download folder. */
class DownloadAddListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final String url;

    DownloadAddListener(MainActivity mainActivity, String url) {
        this.mainActivity = mainActivity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        mainActivity.downloadAddButton.setEnabled(false);
        mainActivity.downloadPauseButton.setEnabled(true);
        FileDownloader.getImpl().create(url)
                .setPath(AppHelper.decorPath + AppHelper.getLocalName(url))
                .setListener(new ApkDownloadListener(this))
                .start();
    }
}
