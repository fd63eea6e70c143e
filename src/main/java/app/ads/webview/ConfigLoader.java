/*
 * Exposes every stored preference value as a map, read from the SharedPreferences that
 * SystemConfig returns.
 */
package app.ads.webview;

import android.content.Context;

import java.util.Map;

import app.web.browser.util.SystemConfig;

public class ConfigLoader {
    /** Loads the saved settings that SystemConfig reads. */
    public static Map<String, ?> GetAllConfig(Context context) {
        return SystemConfig.preferences(context).getAll();
    }
}
