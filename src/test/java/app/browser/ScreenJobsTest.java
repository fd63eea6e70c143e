/*
 * Robolectric tests cover MainActivity's screen behaviour: full-screen video and its exit button,
 * pull-to-refresh, the welcome screen with its countdown and privacy consent, and QR scanning
 * through CameraActivity. Each test sets AppSettings flags before launch and then drives the
 * activity through its views, its chrome client or the main looper. BrowserApplication's static
 * video flags outlive a single test, so tests that change them set them back afterwards. The
 * BusyCamera shadow applies only to the one test that names it in @Config.
 */
package app.browser;

import static app.browser.TestApp.click;
import static app.browser.TestApp.idle;
import static app.browser.TestApp.launch;
import static app.browser.TestApp.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import app.web.browser.scanner.activity.CameraActivity;

@RunWith(RobolectricTestRunner.class)
public class ScreenJobsTest {

    /** A camera that another app holds. */
    @Implements(Camera.class)
    public static class BusyCamera {
        /**
         * Always throws, so any code opening the camera sees the failure of a camera already held
         * elsewhere.
         */
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("camera in use");
        }
    }

    /**
     * The custom video view and the exit button are attached directly to the window's decor view,
     * so the tests look for them there.
     */
    private static ViewGroup decor(MainActivity activity) {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    @Test
    public void fullScreenVideoCoversThePageUntilBackOrItsEnd() {
        AppSettings.showSearchBar = true;
        AppSettings.showNavigateBar = true;
        MainActivity activity = launch();
        WebChromeClient chrome = page(activity).getWebChromeClient();
        List<String> hidden = new ArrayList<>();
        // Round 0 leaves full screen with the back key and round 1 with onHideCustomView; both
        // paths must undo the same changes and call the hide callback once per round, hence round
        // + 1.
        for (int round = 0; round < 2; round++) {
            View video = new View(activity);
            chrome.onShowCustomView(video, () -> hidden.add("hidden"));
            assertSame(decor(activity), video.getParent());
            assertEquals(View.GONE, activity.webView.getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.topSearchBar).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.bottomNavigateBar).getVisibility());
            assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
            if (round == 0) {
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                // Besides leaving full screen, the back key clears the shared static flag.
                assertFalse(BrowserApplication.videoFullScreen);
            } else {
                chrome.onHideCustomView();
            }
            assertNull(video.getParent());
            assertEquals(View.VISIBLE, activity.webView.getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomNavigateBar).getVisibility());
            assertEquals(round + 1, hidden.size());
        }
        // Sets the shared static back so later tests do not start in full screen.
        BrowserApplication.videoFullScreen = false;
    }

    @Test
    public void exitButtonOnTheVideoTurnsTheScreenAndGoesAfterAMinute() {
        AppSettings.videoExitButton = true;
        // When videoPortrait is false, showing a video requests landscape.
        BrowserApplication.videoPortrait = false;
        try {
            MainActivity activity = launch();
            WebChromeClient chrome = page(activity).getWebChromeClient();
            // The video is added at index before and the exit button right after it, at before +
            // 1.
            int before = decor(activity).getChildCount();
            chrome.onShowCustomView(new View(activity), () -> { });
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
            chrome.onHideCustomView();
            BrowserApplication.videoPortrait = true;
            chrome.onShowCustomView(new View(activity), () -> { });
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
            Button exit = (Button) decor(activity).getChildAt(before + 1);
            exit.performClick(); // the screen is upright: it turns
            // Clicking removes the button and turns the screen to the other orientation.
            assertNull(exit.getParent());
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

            chrome.onHideCustomView();
            chrome.onShowCustomView(new View(activity), () -> { });
            Button second = (Button) decor(activity).getChildAt(before + 1);
            // Still attached after 59 s but gone by 61 s, so the button removes itself somewhere
            // in that window, which the test places at one minute.
            idle(59000);
            assertSame(decor(activity), second.getParent());
            idle(2000);
            assertNull(second.getParent());
        } finally {
            BrowserApplication.videoPortrait = true;
            BrowserApplication.videoFullScreen = false;
        }
    }

    @Test
    public void pullingThePageDownReloadsIt() {
        AppSettings.pullToRefresh = true;
        MainActivity activity = launch();
        // With pull-to-refresh on, the page view is the one inside the refresh frame.
        assertSame(activity.findViewById(R.id.webview2), activity.webView);
        PtrClassicFrameLayout frame = activity.findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        assertEquals(View.VISIBLE, frame.getVisibility());
        long now = SystemClock.uptimeMillis();
        // Press at y=100, then 20 moves in steps of 20 px up to 500, then release: a 400 px pull.
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 500; y += 20) {
            frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 500, 0));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // 500 frames of 16 ms each is 8 s of simulated time, running one task per frame so the
        // header can finish its animation and the reload can fire.
        for (int frames = 0; frames < 500; frames++) { // the header scrolls a step a frame
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            if (!looper.isIdle()) {
                looper.runOneTask();
            }
        }
        assertEquals(1, page(activity).getReloadInvocations());
        // After the reload the frame must leave its refreshing state.
        assertFalse(frame.isRefreshing());
    }

    @Test
    public void welcomeCountsDownOrGoesWhenTappedOrWithoutASplashAd() {
        AppSettings.welcomeEnabled = true;
        AppSettings.showCountDown = true;
        MainActivity activity = launch();
        TextView counter = activity.findViewById(R.id.counterDown);
        assertEquals(View.VISIBLE, activity.welcomeLayout.getVisibility());
        assertEquals(View.VISIBLE, counter.getVisibility());
        // The countdown starts at "2", and after 3 s of looper time the welcome layout is gone.
        assertEquals("2", counter.getText().toString());
        idle(3000);
        assertEquals(View.GONE, activity.welcomeLayout.getVisibility());

        MainActivity tapped = launch();
        // Tapping the welcome image dismisses it straight away, without waiting for the countdown.
        click(tapped, R.id.iv_welcome);
        assertEquals(View.GONE, tapped.welcomeLayout.getVisibility());

        AppSettings.adsEnabled = true;
        // With ads enabled, the welcome layout is already gone right after setup.
        MainActivity noAd = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, noAd.welcomeLayout.getVisibility());
    }

    @Test
    public void privacyFrameWaitsForConsent() {
        AppSettings.welcomeEnabled = true;
        // commit writes synchronously, so the stored value is in place before the activity reads
        // it; it is not the consent value.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
                .edit().putString("", "not agreed").commit(); // under the hidden key
        MainActivity activity = launch();
        // Until consent is given, the privacy frame shows and the countdown stays hidden.
        assertEquals(View.VISIBLE, activity.lawFrame.getVisibility());
        assertEquals(View.GONE, activity.countDownText.getVisibility());

        // Disagreeing only shows a toast; the frame stays.
        click(activity, R.id.tv_disagree);
        assertEquals(activity.getString(R.string.ifjgfcheean), ShadowToast.getTextOfLatestToast());
        // Each link opens the in-app web frame on the legal page, and the close button hides it
        // again.
        for (int link : new int[]{R.id.linkLaws, R.id.linkPrivate}) {
            click(activity, link);
            assertEquals(View.VISIBLE, activity.websiteFrame.getVisibility());
            assertEquals("", shadowOf(activity.lawWebView).getLastLoadedUrl()); // the hidden legal page
            click(activity, R.id.btnCloseWeb);
            assertEquals(View.GONE, activity.websiteFrame.getVisibility());
        }
        // Tapping the welcome image does not get past the consent frame.
        click(activity, R.id.iv_welcome);
        assertEquals(View.VISIBLE, activity.lawFrame.getVisibility());
        // Agreeing closes the consent frame and the welcome screen together.
        click(activity, R.id.tv_agree);
        assertEquals(View.GONE, activity.lawFrame.getVisibility());
        assertEquals(View.GONE, activity.welcomeLayout.getVisibility());
    }

    @Test
    public void qrScanAsksThenOpensTheCameraWhoseCodeIsLoaded() throws Exception {
        AppSettings.showSearchBar = true;
        MainActivity activity = launch();
        click(activity, R.id.QR_code_icon);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(CameraActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A started activity is only recorded, not run, so the scanner is built here to get a live
        // camera.
        CameraActivity scanner = Robolectric.buildActivity(CameraActivity.class).setup().get();
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is drawn at the camera's preview size so that each module lines up with the
        // frame's pixels.
        BitMatrix code = new QRCodeWriter().encode("https://example.org/qr", BarcodeFormat.QR_CODE,
                size.width, size.height);
        // The frame holds a full luminance plane followed by half as many chroma bytes; for a
        // 640×480 preview that is 307200 + 153600 = 460800 bytes. Only the luminance plane is
        // filled: 0 for dark modules and 255 for light ones.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        ShadowCamera shadow = shadowOf(camera);
        // Decoding this frame loads its text in the main page and finishes the scanner.
        shadow.invokePreviewCallback(frame);
        assertEquals("https://example.org/qr", page(activity).getLastLoadedUrl());
        assertTrue(scanner.isFinishing());
    }

    @Test
    @Config(shadows = BusyCamera.class)
    public void qrScanWithoutACameraToasts() {
        AppSettings.showSearchBar = true;
        MainActivity activity = launch();
        click(activity, R.id.QR_code_icon);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // With the camera busy, no scanner activity is started and the user gets a toast instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.bjdbjfgaejq), ShadowToast.getTextOfLatestToast());
    }
}
