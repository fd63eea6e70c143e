/*
 * Static helpers expose the application's shared Handler and Context, set the status bar colour,
 * and run work on the main thread; textSize starts equal to defaultTextSize, which is 100.
 */
package app.ads.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.browser.BrowserApplication;

public class AppConfig {
    public static int defaultTextSize = 100;
    public static int textSize = defaultTextSize;

    public static Handler getHandler() {
        return BrowserApplication.getHandler();
    }

    public static Context getContext() {
        return BrowserApplication.getContext();
    }

    public static void setStatusBarColor(Activity activity, int color) {
        StatusBarUtils.setAndroidNativeLightStatusBar(activity, false, color);
    }

    public static void runInMainThread(Runnable runnable) {
        // On the main looper the runnable runs inline before this returns; from any other thread
        // it is posted to the application's handler and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            getHandler().post(runnable);
        }
    }
}
