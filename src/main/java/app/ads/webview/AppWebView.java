/*
 * A web view subclass whose settings are configured by an explicit call to setSetting. When
 * inflated from a layout, its two-argument constructor makes the view clickable and attaches a
 * WebTouchListener; the code-only constructor does neither. setSetting enables scripts and
 * storage, picks a cache mode from current connectivity, sets cache and database directories and
 * then tunes the extension interface. Both extension steps do nothing when getX5WebViewExtension
 * returns null.
 */
package app.ads.webview;

import strings.StringLookup;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class AppWebView extends WebView {

    public AppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.getView().setClickable(true);
        // The listener is given this web view so it can act on it when touch events arrive.
        this.getView().setOnTouchListener(new WebTouchListener(this));
    }

    public AppWebView(Context context) {
        super(context);
    }

    public void setSetting() {
        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        webSetting.setAllowFileAccess(true); // 设置可以访问文件
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 支持内容重新布局
        webSetting.setSupportZoom(false); // 不支持缩放
        webSetting.setBuiltInZoomControls(false); // 不使用内置缩放控件
        webSetting.setDisplayZoomControls(false); // 不显示缩放控件
        webSetting.setUseWideViewPort(true); // 调整到适合webview大小
        webSetting.setSupportMultipleWindows(false); // 尚不支持多窗口
        webSetting.setLoadWithOverviewMode(true); // 调整到适合webview大小
        webSetting.setUserAgentString(StringLookup.lookup(""));

        // Cache mode is decided once, when setSetting runs. Online pages load normally; offline
        // pages are served from cache, even if stale, before trying the network. A later change in
        // connectivity does not update the mode.
        if (NetworkChecker.isNetworkConnected(getContext())) {
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);// 允许地理位置
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);// 支持插件播放网页中的音频和视频
        // 应用可以有缓存
        webSetting.setAppCacheEnabled(true);
        // Long.MAX_VALUE leaves the app cache with no practical size limit.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // getDir creates the named directory under the app's private data area if it is missing,
        // so the path is always valid.
        webSetting.setAppCachePath(this.getContext().getApplicationContext().getDir(StringLookup.lookup(""), Context.MODE_MULTI_PROCESS).getPath());// 缓存webview
        webSetting.setDatabasePath(this.getContext().getDir(StringLookup.lookup(""), Context.MODE_MULTI_PROCESS).getPath());// 数据库路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure subresources such as
            // images. The SDK check is there because this setting first appears in Lollipop.
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 自动加载网页中的图片
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Runs before the scroll bar change, and, like it, only has an effect when the extension
        // object is present.
        enableX5FullscreenFunc();
        /**
         * 隐藏X5内核WebView滚动条
         */
        IX5WebViewExtension ex = getX5WebViewExtension();
        if (ex != null) {
            ex.setScrollBarFadingEnabled(false);
        }
    }

    private void enableX5FullscreenFunc() {

        // The extension is looked up again on the next line rather than reused, so both calls must
        // return a non-null object.
        if (getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean(StringLookup.lookup(""), true);
            data.putBoolean(StringLookup.lookup(""), false);
            data.putInt(StringLookup.lookup(""), 1);
            // The bundle carries two booleans and one int under looked-up keys, and is passed by
            // method name through invokeMiscMethod.
            getX5WebViewExtension().invokeMiscMethod(StringLookup.lookup(""), data);
        }
    }
}
