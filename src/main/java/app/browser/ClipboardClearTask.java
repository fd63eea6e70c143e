/*
 * Clears the clipboard through MainActivity, then reposts itself on the same handler after 2000
 * ms, so it runs until its callbacks are removed from that handler.
 */
package app.browser;

import android.os.Handler;

/** Clears the clipboard every two seconds. */
class ClipboardClearTask implements Runnable {
    final MainActivity mainActivity;
    final Handler handler;

    ClipboardClearTask(MainActivity mainActivity, Handler handler) {
        this.mainActivity = mainActivity;
        this.handler = handler;
    }

    @Override
    public void run() {
        mainActivity.clearClipboard();
        handler.postDelayed(this, 2000);
    }
}
