/*
 * Bridges page JavaScript to the app: it sets a shared video-orientation flag from a host value,
 * writes base64 data to a file, and passes an image value once to a pending handler.
 */
package app.browser.web;

import strings.StringLookup;

import android.webkit.JavascriptInterface;

import java.io.File;

import app.browser.BrowserApplication;

public class JsBridge {
    final WebViewHelper webViewHelper;

    public JsBridge(WebViewHelper webViewHelper) {
        this.webViewHelper = webViewHelper;
    }

    @JavascriptInterface
    public void getSource(String host) {

        // A host matching neither looked-up value leaves the flag as it was.
        String lookup = StringLookup.lookup("");

        if (lookup.equals(host)) {
            BrowserApplication.videoPortrait = true;
        } else {
            if (StringLookup.lookup("").equals(host)) {
                BrowserApplication.videoPortrait = false;
            }
        }

    }

    @JavascriptInterface
    public void down(String base64Data, String fileName) {
        if (fileName != null) {
            // Keeps only the last path segment, so "a/b/c.png" becomes "c.png"; a null name passes
            // through unchanged.
            fileName = new File(fileName).getName();
            if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
                return;
            }
        }
        WebViewHelper.base64ToFile(webViewHelper.context, base64Data, fileName);
    }

    @JavascriptInterface
    public void openImage(String img) {
        if (webViewHelper.eventHandler != null) {
            webViewHelper.eventHandler.call(img);
            // Clearing makes the handler fire at most once per assignment.
            webViewHelper.eventHandler = null;
        }
    }
}
