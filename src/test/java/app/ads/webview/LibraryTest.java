/*
 * Robolectric tests of the app.ads.webview library and the browser helpers it works with: the
 * floating web view, RenderView's drawing loop, WebViewHelper's settings and history, file names
 * from content dispositions, the status bar, toasts, and the splash and reward video listeners.
 * The test instance can subscribe to EventBus through its on method, which collects the codes of
 * posted responses into events, so a test that registers it can check what was sent.
 */
package app.ads.webview;

import static app.browser.TestApp.idle;
import static app.browser.TestApp.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.browser.AppSettings;
import app.browser.BrowserApplication;
import app.browser.MainActivity;
import app.browser.R;
import app.browser.util.ApkInstaller;
import app.browser.web.FloatingWebView;
import app.browser.web.WebViewHelper;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Filled only while this instance is registered on the bus. JUnit makes a fresh instance for
     * each test, so the list starts empty every time.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void on(ApiResponse<String> response) {
        events.add(response.getCode());
    }

    @Test
    public void floatingWebViewHoldsAPageThatItsIconReloadsAndIsDragged() {
        MainActivity activity = launch();
        // The floating view is placed in a 300 by 300 frame with zero margins, which is the
        // starting point for the drag checked below.
        FloatingWebView floating = new FloatingWebView(activity);
        View root = floating.getView();
        activity.addContentView(root, new FrameLayout.LayoutParams(300, 300));
        assertSame(floating.getWebView().getParent(), root.findViewById(R.id.rl_webview_root));
        // Clicking the icon must reload the floating page exactly once.
        root.findViewById(R.id.mike_icon).performClick();
        assertEquals(1, shadowOf((android.webkit.WebView) floating.getWebView().getView()).getReloadInvocations());

        // The down event only records the touch point and is not consumed. Moving from (10,10) to
        // (60,90) shifts the view by (50,80), so the zero margins become 50 and 80.
        assertFalse(floating.onTouch(root, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        assertTrue(floating.onTouch(root, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, 90, 0)));
        FrameLayout.LayoutParams moved = (FrameLayout.LayoutParams) root.getLayoutParams();
        assertEquals(50, moved.leftMargin);
        assertEquals(80, moved.topMargin);
    }

    @Test
    public void renderViewDrawsFramesWhileItsSurfaceLives() throws Exception {
        Bitmap surface = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        List<Long> frames = new ArrayList<>();
        // The subclass records the elapsed time passed to each render call. It also supplies a
        // holder that draws into a 10 by 10 bitmap, so no real surface is needed.
        RenderView view = new RenderView(Robolectric.buildActivity(Activity.class).get()) {
            @Override
            protected void render(Canvas canvas, long millisPassed) {
                frames.add(millisPassed);
            }

            @Override
            public SurfaceHolder getHolder() {
                return holder(surface);
            }
        };
        // surfaceCreated starts drawing, and 200 ms must produce more than one frame. After
        // surfaceDestroyed, a further 100 ms must add none, which shows the loop stops with the
        // surface.
        view.surfaceCreated(view.getHolder());
        Thread.sleep(200);
        view.surfaceDestroyed(view.getHolder());
        int drawn = frames.size();
        assertTrue(drawn > 1);
        Thread.sleep(100);
        assertEquals(drawn, frames.size());
    }

    /**
     * A minimal holder: lockCanvas always returns a new canvas on the bitmap, getSurfaceFrame
     * reports 10 by 10, and every other method does nothing.
     */
    private static SurfaceHolder holder(Bitmap bitmap) {
        return new SurfaceHolder() {
            public void addCallback(Callback callback) { }
            public void removeCallback(Callback callback) { }
            public boolean isCreating() { return false; }
            public void setType(int type) { }
            public void setFixedSize(int width, int height) { }
            public void setSizeFromLayout() { }
            public void setFormat(int format) { }
            public void setKeepScreenOn(boolean screenOn) { }
            public Canvas lockCanvas() { return new Canvas(bitmap); }
            public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
            public void unlockCanvasAndPost(Canvas canvas) { }
            public Rect getSurfaceFrame() { return new Rect(0, 0, 10, 10); }
            public Surface getSurface() { return null; }
        };
    }

    @Test
    public void webViewHelperKeepsHistoryTextSizeAndPictureMode() {
        // A stored text size of 10 must be replaced by 100, both in the page's zoom and in the
        // stored preference. An image mode of 2 must block network images.
        PrefUtil.putInt(BrowserApplication.getContext(), ApkInstaller.textSizeKey, 10);
        ApkInstaller.imageMode = 2;
        try {
            WebViewHelper helper = launch().webViewHelper;
            android.webkit.WebView page = (android.webkit.WebView) helper.webView.getView();
            assertEquals(100, page.getSettings().getTextZoom());
            assertEquals(100, PrefUtil.getInt(BrowserApplication.getContext(), ApkInstaller.textSizeKey, 0));
            assertTrue(page.getSettings().getBlockNetworkImage());

            helper.loadUrl("https://example.org/h");
            // history is private, so it is read by reflection. After one load it holds only that
            // URL.
            assertEquals("[https://example.org/h]", ReflectionHelpers.getField(helper, "history").toString());
            // Pausing and resuming the helper must pass both calls on to the underlying page.
            helper.onPause();
            helper.onResume();
            ShadowWebView shadow = shadowOf(page);
            assertTrue(shadow.wasOnPauseCalled() && shadow.wasOnResumeCalled());
        } finally {
            // imageMode is static and shared by all tests, so it is restored even when an
            // assertion fails.
            ApkInstaller.imageMode = 0;
        }
        // A stored size of 120 is kept as it is, and mode 0 lets network images load.
        PrefUtil.putInt(BrowserApplication.getContext(), ApkInstaller.textSizeKey, 120);
        android.webkit.WebView page = (android.webkit.WebView) launch().webViewHelper.webView.getView();
        assertEquals(120, page.getSettings().getTextZoom());
        assertFalse(page.getSettings().getBlockNetworkImage());
    }

    @Test
    public void localNamesComeFromTheDispositionOnce() {
        // the hidden suffixes make getLocalName fall back to the URL itself
        assertEquals("https://example.org/get?id=1", AppHelper.getLocalName("https://example.org/get?id=1"));
        // Two dispositions for the same URL: only the first is kept, so the name is setup.apk and
        // the later other.apk is ignored.
        AppHelper.putEndLocalName("https://example.org/get?id=2", "[attachment; filename=\"setup.apk\"]");
        AppHelper.putEndLocalName("https://example.org/get?id=2", "[attachment; filename=\"other.apk\"]");
        assertEquals("setup.apk", AppHelper.getLocalName("https://example.org/get?id=2"));
        // A value that is not in disposition form is returned whole as the name.
        AppHelper.putEndLocalName("https://example.org/get?id=3", "plain.bin");
        assertEquals("plain.bin", AppHelper.getLocalName("https://example.org/get?id=3"));
    }

    @Test
    public void statusBarTakesTheColourAndTheTextShade() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With true, the colour is set and the decor gets layout fullscreen plus the light status
        // bar flag. With false, the light flag is dropped and layout stable takes its place.
        StatusBarUtils.setAndroidNativeLightStatusBar(activity, true, 0xFF123456);
        assertEquals(0xFF123456, activity.getWindow().getStatusBarColor());
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR,
                activity.getWindow().getDecorView().getSystemUiVisibility());
        StatusBarUtils.setAndroidNativeLightStatusBar(activity, false, 0xFF654321);
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN,
                activity.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void toastsShowTheirText() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A string resource id shows that string's text. The longer overload must build a toast
        // whose toast_name view carries the text and that has the given gravity and y offset.
        ToastUtils.showToast(activity, R.string.ok);
        assertEquals("OK", ShadowToast.getTextOfLatestToast());
        ToastUtils.showToast(activity, Toast.LENGTH_LONG, "placed", Gravity.TOP, 40);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("placed", ((TextView) toast.getView().findViewById(R.id.toast_name)).getText().toString());
        assertEquals(Gravity.TOP, toast.getGravity());
        assertEquals(40, toast.getYOffset());

        ToastUtils.toast = null; // the first toast, from a worker thread
        // The worker must end within two seconds, and the text is checked only after idle(0). A
        // first toast requested from a thread without a looper must therefore still appear.
        Thread worker = new Thread(() -> ToastUtils.showToast(activity, "from a worker"));
        worker.start();
        worker.join(2000);
        assertFalse(worker.isAlive());
        idle(0);
        assertEquals("from a worker", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void splashWithoutAnAdEndsTheWelcome() {
        AppSettings.welcomeEnabled = true;
        MainActivity activity = launch();
        // A splash load that brings no ad must hide the welcome layer instead of leaving it
        // waiting.
        new SplashAdLoadListener(new NativeAdLoader(activity)).onSplashAdLoad(null);
        assertEquals(View.GONE, activity.findViewById(R.id.divWelcome).getVisibility());
    }

    @Test
    public void endedOrFailedRewardVideoStartsTheCountdownAgain() {
        // The test registers itself on the default bus so that on receives the codes, and
        // unregisters in finally so later tests are not affected.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        try {
            // Error and close each post the reward code and completion posts nothing, so the three
            // calls must leave exactly two identical codes.
            RewardVideoAdListener listener = new RewardVideoAdListener(null);
            listener.onVideoError();
            listener.onAdClose();
            listener.onVideoComplete();
            idle(0);
            assertEquals(List.of(BrowserApplication.rewardAdCode, BrowserApplication.rewardAdCode), events);
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }
}
