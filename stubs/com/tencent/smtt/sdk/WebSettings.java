/* Stand-in for the Tencent X5 browser engine SDK (not served by any registry): hands its work to Android's own WebView. */
package com.tencent.smtt.sdk;

/**
 * Each setter hands its value to the system WebView's own settings object, and the enum setters
 * map by constant name. In the X5 SDK these settings drive X5's own engine core, but here a value
 * has only the effect Android's WebSettings gives it.
 */
public class WebSettings {
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;
    public static final int LOAD_CACHE_ELSE_NETWORK = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK;

    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS }

    public enum PluginState { ON, ON_DEMAND, OFF }

    public enum RenderPriority { NORMAL, HIGH, LOW }

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setAllowFileAccess(boolean allow) { settings.setAllowFileAccess(allow); }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }

    public void setSupportZoom(boolean support) { settings.setSupportZoom(support); }

    public void setBuiltInZoomControls(boolean enabled) { settings.setBuiltInZoomControls(enabled); }

    public void setDisplayZoomControls(boolean enabled) { settings.setDisplayZoomControls(enabled); }

    public void setUseWideViewPort(boolean use) { settings.setUseWideViewPort(use); }

    public void setSupportMultipleWindows(boolean support) { settings.setSupportMultipleWindows(support); }

    public void setAppCacheEnabled(boolean enabled) { settings.setAppCacheEnabled(enabled); }

    public void setAppCacheMaxSize(long size) { settings.setAppCacheMaxSize(size); }

    public void setAppCachePath(String path) { settings.setAppCachePath(path); }

    public void setDomStorageEnabled(boolean enabled) { settings.setDomStorageEnabled(enabled); }

    public void setJavaScriptEnabled(boolean enabled) { settings.setJavaScriptEnabled(enabled); }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean enabled) {
        settings.setJavaScriptCanOpenWindowsAutomatically(enabled);
    }

    public void setGeolocationEnabled(boolean enabled) { settings.setGeolocationEnabled(enabled); }

    public void setGeolocationDatabasePath(String path) { settings.setGeolocationDatabasePath(path); }

    public void setLoadWithOverviewMode(boolean overview) { settings.setLoadWithOverviewMode(overview); }

    public void setDatabaseEnabled(boolean enabled) { settings.setDatabaseEnabled(enabled); }

    public void setDatabasePath(String path) { settings.setDatabasePath(path); }

    public void setPluginState(PluginState state) {
        settings.setPluginState(android.webkit.WebSettings.PluginState.valueOf(state.name()));
    }

    public void setUserAgentString(String userAgent) { settings.setUserAgentString(userAgent); }

    public void setCacheMode(int mode) { settings.setCacheMode(mode); }

    public void setMixedContentMode(int mode) { settings.setMixedContentMode(mode); }

    public void setLoadsImagesAutomatically(boolean flag) { settings.setLoadsImagesAutomatically(flag); }

    public void setRenderPriority(RenderPriority priority) {
        settings.setRenderPriority(android.webkit.WebSettings.RenderPriority.valueOf(priority.name()));
    }

    public void setTextZoom(int textZoom) { settings.setTextZoom(textZoom); }

    public void setBlockNetworkImage(boolean block) { settings.setBlockNetworkImage(block); }
}
