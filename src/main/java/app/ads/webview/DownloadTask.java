/*
 * Meant to run off the UI thread. It fetches a version number from url and compares it with the
 * installed version code. Only when the remote one is higher does it post an update dialog back to
 * the UI thread, whose OK button hands the same url to DownloadClickListener.
 */
package app.ads.webview;

import android.app.Activity;
import android.app.AlertDialog;

import app.browser.R;

/** The update check: the text at {@code url} names the newest version code; a newer one than this app's is offered. */
class DownloadTask implements Runnable {
    final boolean isAppLogo;
    final Activity activity;
    final String url;

    DownloadTask(boolean isAppLogo, Activity activity, String url) {
        this.isAppLogo = isAppLogo;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        long version;
        try {
            // Text that is not a whole number after trimming ends the check silently: "12\n"
            // parses as 12, but "12a" stops here.
            version = Long.parseLong(AppUtil.getStringContent(url).trim());
        } catch (NumberFormatException e) {
            return;
        }
        // Equal versions also stop here, so remote 12 against installed 12 shows nothing.
        if (version <= AppUtil.getAppVersionCode(activity)) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle(R.string.update_title)
                        .setMessage(R.string.update_message)
                        .setPositiveButton(R.string.ok, new DownloadClickListener(DownloadTask.this, url))
                        .setNegativeButton(R.string.cancel, null);
                if (isAppLogo) {
                    builder.setIcon(activity.getApplicationInfo().icon);
                }
                builder.show();
            }
        });
    }
}
