/*
 * Reads and writes single values in the private SharedPreferences file named prefs; missing keys
 * yield the caller's default.
 */
package app.ads.webview;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return preferences(context).getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return preferences(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply writes to disk in the background, but later reads in this process already see the
        // new value.
        preferences(context).edit().putInt(key, value).apply();
    }
}
