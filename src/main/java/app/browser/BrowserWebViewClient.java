/*
 * Decides for each navigation whether it stays in the view, opens in the external browser or goes
 * to a third-party app. After each page load it schedules a delayed message, refreshes the
 * back/forward buttons and runs scripts in the activity's main web view.
 */
package app.browser;

import strings.StringLookup;

import android.os.Build;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class BrowserWebViewClient extends WebViewClient {
    final MainActivity mainActivity;

    BrowserWebViewClient(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // URLs the activity accepts stay here unless an in-app host list is set; all others go to
        // startThirdpartyApp, and returning true cancels the load.
        if (this.mainActivity.urlCanLoad(url.toLowerCase())) {
            // An empty host list keeps every loadable URL in the view.
            if (AppSettings.inAppHosts.equals("")) {
                return false;
            }
            boolean listed = false;
            for (String host : AppSettings.inAppHosts.split(",")) {
                if (url.toLowerCase().contains(host.toLowerCase())) {
                    listed = true;
                }
            }
            // URLs matching none of the listed hosts open in the external browser
            if (!listed) {
                MainActivity.openBrowser(this.mainActivity.activity, url);
                return true;
            }
            return false;
        }
        this.mainActivity.startThirdpartyApp(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Sends empty message 0 to the activity's delayHandler 5000 ms later, once for each
        // finished page.
        this.mainActivity.delayHandler.sendEmptyMessageDelayed(0, 5000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.mainActivity.updateBackForwardButtons(webView);
        }
        // Scripts run in the activity's webView, which may differ from the webView passed in.
        if (!"".equals(AppSettings.injectScript)) {
            this.mainActivity.webView.evaluateJavascript(AppSettings.injectScript, null);
        }
        if (!AppSettings.showAds) {
            this.mainActivity.webView.evaluateJavascript(StringLookup.lookup(""), null);
        }
        WebView mainWebView = this.mainActivity.webView;
        StringBuilder sb = new StringBuilder();
        sb.append(StringLookup.lookup(""));
        // The middle part of the script is added only when videoExitButton is set.
        sb.append(AppSettings.videoExitButton ? StringLookup.lookup("") : "");
        sb.append(StringLookup.lookup(""));
        mainWebView.evaluateJavascript(sb.toString(), null);
    }
}
