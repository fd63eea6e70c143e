/*
 * Reads string settings from the private shared preferences file named config. The default is
 * returned when a key was never stored.
 */
package app.web.browser.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's saved settings. */
public class SystemConfig {
    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String GetConfig(Context context, String key, String defValue) {
        return preferences(context).getString(key, defValue);
    }
}
