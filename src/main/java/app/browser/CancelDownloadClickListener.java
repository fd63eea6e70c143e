/*
 * Pauses every FileDownloader task instead of deleting it, so a later start of the same url and
 * path can resume, and then hides the download panel.
 */
package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class CancelDownloadClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    CancelDownloadClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        FileDownloader.getImpl().pauseAll();
        mainActivity.downloadLayout.setVisibility(View.GONE);
    }
}
