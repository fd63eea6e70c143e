/*
 * Robolectric tests of MainActivity's browsing: the address bar, navigation buttons, back key and
 * exit dialog, link routing, the script run on a finished page, page dialogs and permission
 * prompts, EventBus messages and received titles. Each test sets the AppSettings fields it needs
 * before launch and inspects the page through the shadow that page returns. ScriptRecorder is an
 * extra shadow, used only where Config names it, that logs every evaluated script.
 */
package app.browser;

import static app.browser.TestApp.click;
import static app.browser.TestApp.clickDialog;
import static app.browser.TestApp.idle;
import static app.browser.TestApp.launch;
import static app.browser.TestApp.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewConfiguration;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import app.ads.webview.ApiResponse;
import app.ads.webview.EventBus;

@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {

    /** Records every script a page is asked to run. */
    @Implements(android.webkit.WebView.class)
    public static class ScriptRecorder extends ShadowWebView {
        /**
         * The list is static and shared, so a test clears it after launch, dropping any script run
         * during start-up, before checking the first entry.
         */
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            // The call is passed on to ShadowWebView, so recording adds to the normal shadow
            // behaviour instead of replacing it.
            super.evaluateJavascript(script, callback);
        }
    }

    @Test
    public void addressBarLoadsWhatIsTypedAndShowsTheTitleWhenLeft() {
        AppSettings.showSearchBar = true;
        MainActivity activity = launch();
        EditText address = activity.findViewById(R.id.search_text);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topSearchBar).getVisibility());

        // Enter in the address field loads its text. The page must have received the same URL that
        // formatUrl makes from that text.
        address.setText("example.org/some/page");
        address.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // the hidden prefixes leave formatUrl's input as it is
        assertEquals(activity.formatUrl("example.org/some/page"), page(activity).getLastLoadedUrl());
        assertEquals("example.org/some/page", page(activity).getLastLoadedUrl());

        View.OnFocusChangeListener focus = address.getOnFocusChangeListener(); // the page view has no size here
        // Gaining focus clears the field for typing. Losing it shows the title shortened; here the
        // title is cut to its first 14 characters plus three dots, so example.org/some/page
        // becomes example.org/so...
        focus.onFocusChange(address, true);
        assertEquals("", address.getText().toString());
        focus.onFocusChange(address, false); // the page's title here is its URL
        assertEquals("example.org/so...", address.getText().toString());
    }

    @Test
    public void navigationBarMovesThroughHistoryAndDimsWhatCannotBeDone() {
        AppSettings.showNavigateBar = true;
        MainActivity activity = launch();
        ImageButton back = activity.findViewById(R.id.btnBack1);
        ImageButton forward = activity.findViewById(R.id.btnForward1);
        // Two history entries leave 2 as the current page, so back moves to 1. An alpha of 120
        // marks a button that cannot act now, and 255 marks one that can.
        page(activity).pushEntryToHistory("https://example.org/1");
        page(activity).pushEntryToHistory("https://example.org/2");

        click(activity, R.id.btnBack1);
        assertEquals("https://example.org/1", activity.webView.getUrl());
        assertEquals(120, back.getImageAlpha());
        assertEquals(255, forward.getImageAlpha());
        click(activity, R.id.btnForward1);
        assertEquals("https://example.org/2", activity.webView.getUrl());
        assertEquals(255, back.getImageAlpha());
        assertEquals(120, forward.getImageAlpha());

        // Home must load the activity's startPage.
        click(activity, R.id.btnHome1);
        assertEquals(activity.startPage, page(activity).getLastLoadedUrl());

        // The more dialog lists two items. Item 0 must reload the page once, and item 1 takes the
        // open-in-browser path.
        click(activity, R.id.btnMore);
        AlertDialog more = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, more.getListView().getAdapter().getCount());
        shadowOf(more.getListView()).performItemClick(0);
        assertEquals(1, page(activity).getReloadInvocations());
        click(activity, R.id.btnMore);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        // the hidden browser names and action match no app here: nothing is started
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void backKeyGoesBackElseTheSecondPressWithinTwoSecondsLeaves() throws Exception {
        MainActivity activity = launch();
        // With history present, the first back press goes back in the page instead of counting
        // toward exit.
        page(activity).pushEntryToHistory("https://example.org/1");
        page(activity).pushEntryToHistory("https://example.org/2");
        activity.onBackPressed();
        assertEquals(1, page(activity).getGoBackInvocations());

        // Waiting just over two seconds makes the next press a first press again. It only shows
        // the exit hint toast and keeps the activity running, while the exit button does end it.
        Thread.sleep(2001);
        assertFalse(TestApp.exits(activity::onBackPressed));
        assertEquals(activity.getString(R.string.baafccecedt), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(TestApp.exits(() -> click(activity, R.id.btnExit1)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogLeavesOrStays() {
        // With confirm before exit, back shows the custom dialog. Positive closes the dialog and
        // keeps the activity; negative finishes it.
        AppSettings.confirmBeforeExit = true;
        MainActivity activity = launch();
        activity.onBackPressed();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title);
        assertEquals(activity.getString(R.string.hcjddjcjefb), title.getText().toString());
        clickDialog(R.id.dialog_positive);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        clickDialog(R.id.dialog_negative);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksLoadInTheAppUnlessTheirHostIsNotListed() throws Exception {
        MainActivity activity = launch();
        android.webkit.WebView view = (android.webkit.WebView) activity.webView.getView();
        android.webkit.WebViewClient client = page(activity).getWebViewClient();
        // false means the page loads the link itself. With no host list, every link stays in the
        // app.
        assertFalse(client.shouldOverrideUrlLoading(view, "https://other.net/"));
        // with the hidden prefixes every scheme counts as loadable in the app
        assertFalse(client.shouldOverrideUrlLoading(view, "tel:123"));

        // Once a host list is set, a host that matches an entry, here through its www subdomain,
        // stays in the app, while an unlisted host is taken over. No activity is started for the
        // unlisted one.
        AppSettings.inAppHosts = "example.org,example.com";
        assertFalse(client.shouldOverrideUrlLoading(view, "https://www.example.com/x"));
        assertTrue(client.shouldOverrideUrlLoading(view, "https://other.net/"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // an intent link that names another app's component never starts that component
        String link = "intent://x#Intent;component=other.app/.Secret;end";
        // The package manager is told that some app handles the parsed intent, so
        // startThirdpartyApp goes as far as starting it. What it starts must carry no component.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(Intent.parseUri(link, Intent.URI_INTENT_SCHEME),
                new ResolveInfo());
        activity.startThirdpartyApp(link);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
    }

    @Test
    @Config(shadows = ScriptRecorder.class)
    public void finishedPageRunsTheScriptAndRefreshesTheButtons() {
        AppSettings.showNavigateBar = true;
        // injectScript is the script a finished page must run. Two history entries mean back is
        // possible and forward is not, which the alphas after onPageFinished must show.
        AppSettings.injectScript = "document.title='x'";
        MainActivity activity = launch();
        // Start-up may already have evaluated scripts, so the list is emptied before the call.
        ScriptRecorder.scripts.clear();
        page(activity).pushEntryToHistory("https://example.org/1");
        page(activity).pushEntryToHistory("https://example.org/2");
        page(activity).getWebViewClient().onPageFinished((android.webkit.WebView) activity.webView.getView(),
                "https://example.org/2");
        assertEquals("document.title='x'", ScriptRecorder.scripts.get(0));
        assertEquals(255, ((ImageButton) activity.findViewById(R.id.btnBack1)).getImageAlpha());
        assertEquals(120, ((ImageButton) activity.findViewById(R.id.btnForward1)).getImageAlpha());
    }

    @Test
    public void pageDialogsAnswerThePage() {
        MainActivity activity = launch();
        android.webkit.WebView view = (android.webkit.WebView) activity.webView.getView();
        WebChromeClient chrome = page(activity).getWebChromeClient();

        // An empty receiver is enough, because the test reads the answer from the JsResult itself.
        JsResult alert = new JsResult(result -> { });
        // true means the app answers the alert with its own dialog showing the message. Its
        // positive button confirms the result.
        assertTrue(chrome.onJsAlert(view, "https://example.org/", "hello", alert));
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
        assertEquals("hello", message.getText().toString());
        clickDialog(R.id.dialog_positive);
        assertTrue(alert.getResult());

        JsResult confirm = new JsResult(result -> { });
        assertTrue(chrome.onJsConfirm(view, "https://example.org/", "sure?", confirm));
        // Negative on a confirm dialog must cancel the result.
        clickDialog(R.id.dialog_negative);
        assertTrue(shadowOf(confirm).wasCancelled());

        // The page is at example.org while the prompt comes from maps.example.net, so the dialog
        // names the asking host. The positive answer allows and retains, which the callback
        // records as the origin followed by true and true.
        activity.webView.loadUrl("https://example.org/map");
        List<String> allowed = new ArrayList<>();
        GeolocationPermissions.Callback geo = (origin, allow, retain) -> allowed.add(origin + allow + retain);
        chrome.onGeolocationPermissionsShowPrompt("https://maps.example.net", geo); // a frame from elsewhere
        message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
        assertEquals("maps.example.net", message.getText().toString()); // the hidden words around it are empty
        clickDialog(R.id.dialog_positive);
        assertEquals("https://maps.example.nettruetrue", allowed.get(0));

        List<String> granted = new ArrayList<>();
        // Two camera requests: the accepted one grants the requested resource and the refused one
        // denies, so the answers read video capture and then denied.
        chrome.onPermissionRequest(request(granted));
        clickDialog(R.id.dialog_positive);
        chrome.onPermissionRequest(request(granted));
        clickDialog(R.id.dialog_negative);
        assertEquals("[android.webkit.resource.VIDEO_CAPTURE, denied]", granted.toString());
    }

    /**
     * A request from example.org that asks only for video capture. grant records the first granted
     * resource, and deny records the word denied.
     */
    private static PermissionRequest request(List<String> answers) {
        return new PermissionRequest() {
            @Override
            public Uri getOrigin() {
                return Uri.parse("https://example.org");
            }

            @Override
            public String[] getResources() {
                return new String[]{RESOURCE_VIDEO_CAPTURE};
            }

            @Override
            public void grant(String[] resources) {
                answers.add(resources[0]);
            }

            @Override
            public void deny() {
                answers.add("denied");
            }
        };
    }

    @Test
    public void messagesLoadAUrlStartTheAdCountdownAndKeepTheNavigationBarHidden() {
        MainActivity activity = launch();
        // A loadUrlCode message loads its data, just as a scanned QR code does.
        ApiResponse<String> load = new ApiResponse<>(BrowserApplication.loadUrlCode);
        load.setData("https://example.org/scanned");
        EventBus.sendEvent(load);
        assertEquals("https://example.org/scanned", page(activity).getLastLoadedUrl());

        // A reward code starts the countdown from rewardAdMinutes; one minute shows 59 once the
        // looper has run.
        AppSettings.rewardAdMinutes = "1";
        EventBus.sendEvent(new ApiResponse<String>(BrowserApplication.rewardAdCode));
        idle(0);
        TextView adInfo = activity.findViewById(R.id.txtAdInfo);
        assertEquals(View.VISIBLE, adInfo.getVisibility());
        assertEquals("59", adInfo.getText().toString()); // the hidden units leave the bare seconds

        ShadowViewConfiguration.setHasPermanentMenuKey(false); // a device with a navigation bar
        // With full-screen video on and a navigation bar present, the full-screen message must
        // leave 4098 on the decor after 600 ms, which is SYSTEM_UI_FLAG_IMMERSIVE_STICKY (4096)
        // plus SYSTEM_UI_FLAG_HIDE_NAVIGATION (2).
        BrowserApplication.videoFullScreen = true;
        try {
            EventBus.sendEvent(new ApiResponse<String>(BrowserApplication.videoFullScreenCode));
            idle(600);
            assertEquals(4098, activity.getWindow().getDecorView().getSystemUiVisibility());
        } finally {
            // videoFullScreen is static, so it is turned off again whatever happens.
            BrowserApplication.videoFullScreen = false;
        }
        // An activity taken through destroy must no longer be registered on the default bus.
        MainActivity gone = Robolectric.buildActivity(MainActivity.class).setup().destroy().get();
        assertFalse(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(gone));
    }

    @Test
    public void receivedTitleGoesIntoTheAddressBar() {
        MainActivity activity = launch();
        // A received title must be written into the address field.
        page(activity).getWebChromeClient().onReceivedTitle((android.webkit.WebView) activity.webView.getView(),
                "A page");
        assertEquals("A page", ((EditText) activity.findViewById(R.id.search_text)).getText().toString());
        // every title contains the hidden words, so the hidden page is asked for too
        assertEquals("", page(activity).getLastLoadedUrl());
    }
}
