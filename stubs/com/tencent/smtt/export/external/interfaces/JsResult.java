/* Stand-in for the Tencent X5 browser engine SDK (not served by any registry): hands its work to Android's own WebView. */
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void cancel();

    void confirm();
}
