/*
 * Logs, once the web view core is set up, whether it is the X5 core; the core-finished callback
 * does nothing.
 */
package app.ads.webview;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

class X5InitCallback implements QbSdk.PreInitCallback {
    @Override
    public void onCoreInitFinished() {
    }

    @Override
    public void onViewInitFinished(boolean isX5Core) {
        Log.d("X5", "web views run on the X5 core: " + isX5Core);
    }
}
