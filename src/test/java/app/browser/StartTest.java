/*
 * Robolectric tests of how the app starts. The launcher intent must open MainActivity. Its web
 * view field is filled only after the main looper runs a later message, and it then loads
 * AppSettings.startPage. VIEW intents from other apps are checked both when the activity is
 * created and later through newIntent: https and http links are loaded, and an ftp link leaves the
 * current page in place.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Reads, through Robolectric's shadow, the last URL the system WebView inside the app's
     * wrapper was asked to load. activity.webView must already be set, or this throws
     * NullPointerException.
     */
    static String loaded(MainActivity activity) {
        return shadowOf((android.webkit.WebView) activity.webView.getView()).getLastLoadedUrl();
    }

    @Test
    public void launcherStartsTheBrowserOnTheStartPage() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BrowserApplication);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("app.browser");
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).create();
        MainActivity activity = controller.get();
        assertNotNull(activity.findViewById(R.id.webview1));
        assertNull(activity.webView); // init() waits for UrlLoopHandler's message 1
        controller.start().resume().visible();
        // Running the main looper with ten milliseconds of its fake clock delivers the message
        // that init() waits for. Without this, webView stays null and both assertions below fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));

        // The field must hold the very view inflated from the layout, not a second web view.
        assertSame(activity.findViewById(R.id.webview1), activity.webView);
        assertEquals(AppSettings.startPage, loaded(activity));
    }

    @Test
    public void linkFromAnotherAppIsLoaded() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/a"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, view).setup();
        // setup() runs create through resume, and idle() then runs the queued start-up message
        // that loads the intent's link.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.org/a", loaded(controller.get()));

        // newIntent hands a second link to the running activity, and no idling is needed before
        // its URL shows as loaded.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.org/b")));
        assertEquals("http://example.org/b", loaded(controller.get()));
        // An ftp link is not loaded, so the page stays on the last http link.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("ftp://example.org/c")));
        assertEquals("http://example.org/b", loaded(controller.get()));
    }
}
