/*
 * Runnable that shows the given message as a long toast in the given activity when it runs.
 */
package app.ads.webview;

import android.app.Activity;
import android.widget.Toast;

class ToastRunnable implements Runnable {
    final Activity activity;
    final String message;

    ToastRunnable(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity,message,Toast.LENGTH_LONG).show();
    }
}
