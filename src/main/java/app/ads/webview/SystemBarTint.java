/*
 * Adds a hidden view, as tall as the status bar, to the top of the decor view. Enabling turns on
 * the translucent status flag and reveals the view, so its background colour shows behind the
 * status bar. Dark mode is separate and only toggles the light-status-bar flag, which asks for
 * dark icons.
 */
package app.ads.webview;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/** Colours the status bar on systems that can only make it translucent: a view of its height at the window's top. */
class SystemBarTint {
    private final Activity activity;
    private final View tintView;

    SystemBarTint(Activity activity) {
        this.activity = activity;
        tintView = new View(activity);
        tintView.setVisibility(View.GONE);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(tintView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusHeight(activity), Gravity.TOP));
    }

    void setStatusBarTintEnabled(boolean enabled) {
        if (enabled) {
            // Disabling only hides the view; the translucent flag stays on once added.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    void setStatusBarTintColor(int color) {
        tintView.setBackgroundColor(color);
    }

    void setStatusBarDarkMode(boolean dark, Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Other system UI flags are kept; only the light-status-bar bit is set or cleared.
        decorView.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
