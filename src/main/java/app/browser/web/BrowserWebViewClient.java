/*
 * Decides where each navigation in the helper's web view goes, and keeps the host's title and the
 * progress bar in step with loading. URLs starting with one of three prefixes load in the web view
 * with the progress refreshed. Other URLs with a scheme go to an activity intent and are never
 * loaded, and scheme-less URLs load normally. SSL errors cancel the load in both the platform and
 * X5 overloads.
 */
package app.browser.web;

import strings.StringLookup;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class BrowserWebViewClient extends WebViewClient {

    final WebViewHelper outer;

    BrowserWebViewClient(WebViewHelper outer) {
        this.outer = outer;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // Returning null lets the web view fetch every resource itself.
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // The request form reduces to its URL string, so both variants share one path.
        return shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // The first two prefixes are looked up. A match falls through to the normal load
            // below.
            if (url.startsWith(StringLookup.get("")) || url.startsWith(StringLookup.get("")) || url.startsWith("ftp")) {
                // loaded by the web view itself
            } else {
                Uri uri = Uri.parse(url);
                // A URL with no scheme, such as a bare path, is not intercepted and loads
                // normally.
                if (!TextUtils.isEmpty(uri.getScheme())) {
                    String prefix = StringLookup.get("");
                    if (url.startsWith(StringLookup.get("")) || url.startsWith(StringLookup.get("")) || url.startsWith("") || url.startsWith(StringLookup.get("")) || url.startsWith(StringLookup.get("")) || url.startsWith(StringLookup.get("")) || url.startsWith(StringLookup.get("")) || url.startsWith(StringLookup.get("")) || url.startsWith(prefix) || url.startsWith(StringLookup.get(""))) {
                        Intent intent = new Intent();
                        intent.setAction(StringLookup.get(""));
                        intent.setData(uri);
                        outer.context.startActivity(intent);
                    }
                    // Any URL with a scheme that reaches this point is consumed, whether or not an
                    // intent was started.
                    return true;
                }
            }
        } catch (ActivityNotFoundException e) {
            // If no activity can take the intent, the URL is still consumed so the web view does
            // not load it.
            return true;
        } catch (Exception e) {
        }
        // Other exceptions also fall through to here, so the URL then loads in the web view.
        outer.refreshProgress();
        return false;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        // The URL serves as the title until onReceivedTitle or onPageFinished supplies the page
        // title.
        if (outer.host != null) {
            outer.host.onReceivedTitle(url);
        }
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Both overloads cancel, so a certificate error stops the load.
        sslErrorHandler.cancel();
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
        sslErrorHandler.cancel();
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // The bar is forced hidden and the web view shown even if onProgressChanged never reached
        // its 40 and 60 thresholds.
        outer.progressBar.setVisibility(View.GONE);
        outer.webView.setVisibility(View.VISIBLE);
        if (outer.host != null) {
            outer.host.onReceivedTitle(webView.getTitle());
        }
        super.onPageFinished(webView, url);
    }
}
