/* Stand-in for the Tencent X5 browser engine SDK (not served by any registry): hands its work to Android's own WebView. */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

/** A FrameLayout that holds an android.webkit.WebView and hands every call to it. */
public class WebView extends FrameLayout {

    public static class HitTestResult {
        public static final int UNKNOWN_TYPE = android.webkit.WebView.HitTestResult.UNKNOWN_TYPE;
        public static final int IMAGE_TYPE = android.webkit.WebView.HitTestResult.IMAGE_TYPE;
        public static final int SRC_IMAGE_ANCHOR_TYPE = android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;

        private final int type;
        private final String extra;

        HitTestResult(int type, String extra) {
            this.type = type;
            this.extra = extra;
        }

        public int getType() {
            return type;
        }

        public String getExtra() {
            return extra;
        }
    }

    private final android.webkit.WebView webView;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new android.webkit.WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getView() {
        return webView;
    }

    /** Only an X5 core has extensions; this stand-in runs on the system WebView. */
    public IX5WebViewExtension getX5WebViewExtension() {
        return null;
    }

    public WebSettings getSettings() {
        return new WebSettings(webView.getSettings());
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void reload() {
        webView.reload();
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public boolean canGoForward() {
        return webView.canGoForward();
    }

    public void goBack() {
        webView.goBack();
    }

    public void goForward() {
        webView.goForward();
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public String getTitle() {
        return webView.getTitle();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void resumeTimers() {
        webView.resumeTimers();
    }

    public void destroy() {
        webView.destroy();
    }

    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        webView.evaluateJavascript(script, callback);
    }

    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public void setDownloadListener(DownloadListener listener) {
        webView.setDownloadListener(listener);
    }

    public HitTestResult getHitTestResult() {
        android.webkit.WebView.HitTestResult result = webView.getHitTestResult();
        return result == null ? new HitTestResult(HitTestResult.UNKNOWN_TYPE, null)
                : new HitTestResult(result.getType(), result.getExtra());
    }

    public void setWebViewClient(final WebViewClient client) {
        webView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view,
                                                    final android.webkit.WebResourceRequest request) {
                // The request passed on answers only getUrl. X5 also reports its method, headers
                // and whether it is the main frame.
                return client.shouldOverrideUrlLoading(WebView.this, (WebResourceRequest) request::getUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, String url) {
                return client.shouldInterceptRequest(WebView.this, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                client.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }

            @Override
            public void onLoadResource(android.webkit.WebView view, String url) {
                client.onLoadResource(WebView.this, url);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description,
                                        String failingUrl) {
                client.onReceivedError(WebView.this, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, final android.webkit.SslErrorHandler handler,
                                           SslError error) {
                // The system's SslError is dropped and the client gets an empty error object,
                // where X5 passes the real error.
                client.onReceivedSslError(WebView.this, new SslErrorHandler() {
                    @Override
                    public void cancel() {
                        handler.cancel();
                    }

                    @Override
                    public void proceed() {
                        handler.proceed();
                    }
                }, new com.tencent.smtt.export.external.interfaces.SslError() {
                });
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        webView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onPermissionRequest(final android.webkit.PermissionRequest request) {
                client.onPermissionRequest(new PermissionRequest() {
                    @Override
                    public Uri getOrigin() {
                        return request.getOrigin();
                    }

                    @Override
                    public String[] getResources() {
                        return request.getResources();
                    }

                    @Override
                    public void grant(String[] resources) {
                        request.grant(resources);
                    }

                    @Override
                    public void deny() {
                        request.deny();
                    }
                });
            }

            @Override
            public boolean onJsAlert(android.webkit.WebView view, String url, String message,
                                     android.webkit.JsResult result) {
                return client.onJsAlert(WebView.this, url, message, jsResult(result));
            }

            @Override
            public boolean onJsConfirm(android.webkit.WebView view, String url, String message,
                                       android.webkit.JsResult result) {
                return client.onJsConfirm(WebView.this, url, message, jsResult(result));
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                client.onGeolocationPermissionsShowPrompt(origin, callback::invoke);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                client.onShowCustomView(view, callback::onCustomViewHidden);
            }

            @Override
            public void onHideCustomView() {
                client.onHideCustomView();
            }

            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(WebView.this, newProgress);
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView view,
                                             android.webkit.ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams params) {
                // The page's own chooser parameters are dropped and an empty FileChooserParams is
                // passed, where X5 passes the page's values.
                return client.onShowFileChooser(WebView.this, filePathCallback::onReceiveValue,
                        new WebChromeClient.FileChooserParams());
            }

            @Override
            public View getVideoLoadingProgressView() {
                return client.getVideoLoadingProgressView();
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                client.onReceivedTitle(WebView.this, title);
            }

            @Override
            public boolean onCreateWindow(android.webkit.WebView view, boolean isDialog, boolean isUserGesture,
                                          Message resultMsg) {
                return client.onCreateWindow(WebView.this, isDialog, isUserGesture, resultMsg);
            }

            @Override
            public void onReceivedIcon(android.webkit.WebView view, Bitmap icon) {
                client.onReceivedIcon(WebView.this, icon);
            }

            @Override
            public void onReceivedTouchIconUrl(android.webkit.WebView view, String url, boolean precomposed) {
                client.onReceivedTouchIconUrl(WebView.this, url, precomposed);
            }
        });
    }

    private static JsResult jsResult(final android.webkit.JsResult result) {
        return new JsResult() {
            @Override
            public void cancel() {
                result.cancel();
            }

            @Override
            public void confirm() {
                result.confirm();
            }
        };
    }
}
