/*
 * When a page starts a download, the url goes to a CheckDownloadUrlRunnable on a new thread, which
 * keeps the check off the UI thread.
 */
package app.browser;

import com.tencent.smtt.sdk.DownloadListener;

/** A download that a page starts is checked off the UI thread. */
class DownloadStartListener implements DownloadListener {
    final MainActivity mainActivity;

    DownloadStartListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        new Thread(new CheckDownloadUrlRunnable(this, url)).start();
    }
}
