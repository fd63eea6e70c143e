/* Stand-in for the Tencent X5 browser engine SDK (not served by any registry): hands its work to Android's own WebView. */
package com.tencent.smtt.utils;

import android.util.Log;

public class TbsLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
