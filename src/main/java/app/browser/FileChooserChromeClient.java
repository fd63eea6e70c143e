/*
 * Routes both web view file chooser callbacks to FileChooserActivity. The page's callback is
 * stored in the activity's matching field, a single uri or an array of uris, and then the
 * activity's picking process starts. That process must later answer the stored callback.
 */
package app.browser;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/** The page's file choosers open the picker of FileChooserActivity. */
class FileChooserChromeClient extends WebChromeClient {
    final FileChooserActivity activity;

    FileChooserChromeClient(FileChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
        activity.filePathCallback = uploadFile;
        activity.openFileChooseProcess();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        activity.filePathCallbacks = filePathCallback;
        activity.openFileChooseProcess();
        // True tells the web view that the chooser is handled here.
        return true;
    }
}
