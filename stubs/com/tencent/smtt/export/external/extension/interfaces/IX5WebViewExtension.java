/* Stand-in for the Tencent X5 browser engine SDK (not served by any registry): hands its work to Android's own WebView. */
package com.tencent.smtt.export.external.extension.interfaces;

import android.os.Bundle;

public interface IX5WebViewExtension {
    void setScrollBarFadingEnabled(boolean enabled);

    Object invokeMiscMethod(String method, Bundle data);
}
