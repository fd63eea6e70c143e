package app.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.security.Permission;
import java.time.Duration;

/** Launches the app's activity as its launcher does, and reads what it did. */
final class TestApp {

    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(20);
        return activity;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static ShadowWebView page(MainActivity activity) {
        return shadowOf((android.webkit.WebView) activity.webView.getView());
    }

    static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    /** Clicks a button of the latest MessageDialog. */
    static void clickDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = dialog.findViewById(id);
        button.performClick();
        idle(0);
    }

    /** Runs {@code action}; true when it called System.exit, which is stopped. */
    static boolean exits(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            return false;
        } catch (SecurityException e) {
            return true;
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
