/*
 * Robolectric tests of MainActivity's ad paths: the exit dialog, float and popup ads, the reward
 * countdown, ads requested by the home and QR actions, the splash ad and the update check. Ad fill
 * is switched on and off with TTAdSdk.fillForTests, and each test sets the AppSettings fields it
 * needs before launching. The After method turns fill off, so no test inherits a fill from the one
 * before.
 */
package app.browser;

import static app.browser.TestApp.click;
import static app.browser.TestApp.idle;
import static app.browser.TestApp.launch;
import static app.browser.TestApp.serve;
import static app.browser.TestApp.url;
import static app.browser.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import app.ads.webview.AppHelper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void noFill() {
        // Fill is a static switch, so every test ends with it off whatever it set.
        TTAdSdk.fillForTests(false);
    }

    /** The ads part of BrowserApplication's start, with adsEnabled in the built-in settings. */
    private static void startAds() {
        AppSettings.adsEnabled = true;
        AppHelper.initApp(RuntimeEnvironment.getApplication());
    }

    @Test
    public void exitShowsTheAdDialogWithAFillElseTheMessageDialog() {
        // With confirm before exit and a fill, back shows ExitAdDialog with one ad view in
        // dialog_ad, and its positive button finishes the activity.
        AppSettings.confirmBeforeExit = true;
        startAds();
        TTAdSdk.fillForTests(true);
        MainActivity activity = launch();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitAdDialog);
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.dialog_ad)).getChildCount());
        TestApp.clickDialog(R.id.dialog_positive);
        assertTrue(activity.isFinishing());

        // Without a fill, the plain message dialog appears instead. There the positive button
        // keeps the activity and the negative button leaves, the reverse of the ad dialog.
        TTAdSdk.fillForTests(false);
        MainActivity second = launch();
        second.onBackPressed();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ExitAdDialog);
        TestApp.clickDialog(R.id.dialog_positive);
        assertFalse(second.isFinishing());
        second.onBackPressed();
        TestApp.clickDialog(R.id.dialog_negative);
        assertTrue(second.isFinishing());
    }

    @Test
    public void floatAndPopupAdsShowWhatTheStandInReturns() {
        AppSettings.floatAdEnabled = true;
        ViewGroup content = launch().findViewById(android.R.id.content);
        // With no fill, the content holds only the layout and no popup dialog has been shown. With
        // a fill, a float ad view is added beside the layout and a popup dialog is showing.
        assertEquals(1, content.getChildCount());
        assertNull(ShadowDialog.getLatestDialog());

        TTAdSdk.fillForTests(true);
        content = launch().findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void countdownEndsInARewardVideoWhoseCloseStartsItAgain() {
        startAds();
        TTAdSdk.fillForTests(true);
        // A one-minute countdown is visible at launch. After 61 seconds it hides and the reward
        // video dialog shows. Dismissing the video restarts the count, which reads 59 once the
        // looper has run.
        AppSettings.rewardAdMinutes = "1";
        MainActivity activity = launch();
        TextView adInfo = activity.findViewById(R.id.txtAdInfo);
        assertEquals(View.VISIBLE, adInfo.getVisibility());
        idle(61000);
        assertEquals(View.GONE, adInfo.getVisibility());
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        video.dismiss();
        idle(0);
        assertEquals(View.VISIBLE, adInfo.getVisibility());
        assertEquals("59", adInfo.getText().toString());
    }

    @Test
    public void homeAndTheQrDialogAskForAnAd() {
        startAds();
        TTAdSdk.fillForTests(true);
        AppSettings.showNavigateBar = true;
        AppSettings.showSearchBar = true;
        MainActivity activity = launch();
        // shown is the count of dialogs before the QR icon is clicked. Confirming its question
        // must add exactly two dialogs: the question and an ad.
        int shown = ShadowDialog.getShownDialogs().size();
        click(activity, R.id.QR_code_icon);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(shown + 2, ShadowDialog.getShownDialogs().size()); // the question, then always an ad

        for (int i = 0; i < 40; i++) { // an ad every other time on average
            click(activity, R.id.btnHome1);
        }
        // Home picks ads at random, so the test only requires that some, but not all, of the 40
        // clicks showed one. The baseline and the two QR dialogs are excluded from the count.
        int ads = ShadowDialog.getShownDialogs().size() - shown - 2;
        assertTrue(ads > 0 && ads < 40);
    }

    @Test
    public void splashAdFillsTheWelcomeUntilSkipped() {
        AppSettings.welcomeEnabled = true;
        startAds();
        TTAdSdk.fillForTests(true);
        MainActivity activity = launch();
        // The splash ad view is the only child of rl_add, and the welcome layer stays visible
        // until that view is clicked.
        ViewGroup splash = activity.findViewById(R.id.rl_add);
        assertEquals(1, splash.getChildCount());
        assertEquals(View.VISIBLE, activity.welcomeLayout.getVisibility());
        splash.getChildAt(0).performClick();
        assertEquals(View.GONE, activity.welcomeLayout.getVisibility());
    }

    @Test
    public void updateCheckOffersANewerVersionOnly() throws Exception {
        AppSettings.updateCheckEnabled = true;
        MainActivity hidden = launch(); // the built-in address is hidden: nothing to read
        // The pause gives the background check time to run before the looper is idled. No dialog
        // may come of it.
        Thread.sleep(200);
        idle(0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        AppSettings.updateUrl = "http://127.0.0.1:9/version";
        launch();
        for (String version : new String[]{"1", "2"}) {
            // Each pass serves a single version body from a local HTTP server. Version 1 must
            // bring no offer, and version 2 must.
            HttpServer server = serve(version.getBytes(StandardCharsets.UTF_8), 0);
            try {
                AppSettings.updateUrl = url(server);
                AppSettings.updateShowsAppIcon = true;
                MainActivity activity = launch();
                // For version 1 no dialog ever appears, so this wait has to end without one before
                // the null check.
                waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
                if (version.equals("1")) {
                    assertNull(ShadowAlertDialog.getLatestAlertDialog());
                    continue;
                }
                android.app.AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
                // updateShowsAppIcon must put a drawable in the dialog's icon view. The effect of
                // accepting the offer is seen only in the toast text checked below.
                assertNotNull(((ImageView) offer.findViewById(android.R.id.icon)).getDrawable()); // the app's icon
                offer.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
                idle(0);
                // isDownloadUrl takes it for a page blob (hidden prefix)
                assertEquals(activity.getString(R.string.jafeagbhefh), ShadowToast.getTextOfLatestToast());
            } finally {
                // The server is stopped in finally, so each pass frees it even when an assertion
                // fails.
                server.stop(0);
            }
        }
    }
}
