/*
 * Bound to the main looper, so MainActivity.init always runs on the UI thread, whatever thread
 * sends message 1. Any other message code is ignored.
 */
package app.browser;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Message 1 starts the browser; message 0 (sent when a page has finished) needs nothing. */
class UrlLoopHandler extends Handler {
    final MainActivity mainActivity;

    UrlLoopHandler(MainActivity mainActivity) {
        super(Looper.getMainLooper());
        this.mainActivity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            mainActivity.init();
        }
    }
}
