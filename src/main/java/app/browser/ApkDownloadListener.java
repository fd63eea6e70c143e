/*
 * Receives FileDownloader callbacks for the download that DownloadAddListener started and reports
 * each stage in the activity's downloadInfoLabel. Completion posts a HideViewRunnable to
 * downloadLayout so the panel is hidden on its UI queue. An error re-enables the add button so the
 * user can retry, and warnings are ignored.
 */
package app.browser;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/** Shows the download's progress in the panel and hides the panel when the file is complete. */
class ApkDownloadListener extends FileDownloadListener {
    final DownloadAddListener parent;

    ApkDownloadListener(DownloadAddListener parent) {
        this.parent = parent;
    }

    private void show(String text) {
        parent.mainActivity.downloadInfoLabel.setText(text);
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        show(parent.mainActivity.getString(R.string.download_pending));
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // The library's int byte counts fill the progress string, for example 1048576 of 4194304.
        show(parent.mainActivity.getString(R.string.download_progress, soFarBytes, totalBytes));
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        show(parent.mainActivity.getString(R.string.file_saved_to, task.getTargetFilePath()));
        parent.mainActivity.downloadLayout.post(new HideViewRunnable(this));
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        show(parent.mainActivity.getString(R.string.download_paused, soFarBytes, totalBytes));
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        show(parent.mainActivity.getString(R.string.download_failed));
        // Only the add button is restored; the pause button keeps whatever state it had.
        parent.mainActivity.downloadAddButton.setEnabled(true);
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
