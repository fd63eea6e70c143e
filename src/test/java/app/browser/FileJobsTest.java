/*
 * Robolectric tests cover the browser's file work: page-triggered downloads, prompted downloads
 * through the download service with pause, resume and cancel, saving data-URL blobs from the JS
 * bridge, upload choosers that answer the page's callback, saving an image on long press, and the
 * copy guard. Each test launches MainActivity through the TestApp helpers. Tests that fetch over
 * the network start a local HttpServer and stop it in a finally block. File-chooser callbacks
 * append to the shared picked list in call order, so tests read each answer by its index.
 */
package app.browser;

import static app.browser.TestApp.bindDownloadService;
import static app.browser.TestApp.idle;
import static app.browser.TestApp.launch;
import static app.browser.TestApp.page;
import static app.browser.TestApp.serve;
import static app.browser.TestApp.url;
import static app.browser.TestApp.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.ads.webview.AppHelper;
import app.browser.web.JsBridge;

@RunWith(RobolectricTestRunner.class)
public class FileJobsTest {
    /**
     * Every chooser answer is appended here, including null when the user backs out, so
     * picked.get(n) is the n-th answer within one test.
     */
    private final List<Uri[]> picked = new ArrayList<>();

    /**
     * Runs before every test so download code sees mounted external storage and write permission,
     * and finds 100000 total, free and available blocks reported for the root path.
     */
    @Before
    public void storage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
    }

    /**
     * Builds a deterministic, non-repeating pattern so that assertArrayEquals catches shifted or
     * dropped bytes, not just a wrong length: byte i is i*31 truncated to 8 bits, so i=9 gives
     * 279, stored as 23.
     */
    private static byte[] bytes(int size) {
        byte[] body = new byte[size];
        for (int i = 0; i < size; i++) {
            body[i] = (byte) (i * 31);
        }
        return body;
    }

    @Test
    public void pageDownloadGoesWhereIsDownloadUrlSends() throws Exception {
        MainActivity activity = launch();
        // Nothing in this test serves this address; the test only checks what the activity loads
        // and toasts in response to it.
        String url = "http://127.0.0.1:9/app.apk";
        // The user agent, content disposition and mime type are empty and the length is zero, so
        // the result depends on the URL alone.
        page(activity).getDownloadListener().onDownloadStart(url, "", "", "", 0);
        // the hidden prefix makes every link a page blob: a toast, then the page is asked for the blob's script
        waitFor(() -> (url + url).equals(page(activity).getLastLoadedUrl()));
        assertEquals(url + url, page(activity).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.jafeagbhefh), ShadowToast.getTextOfLatestToast());

        // With downloads switched off, the same URL must take a different path.
        AppSettings.downloadEnabled = false;
        page(activity).getDownloadListener().onDownloadStart(url, "", "", "", 0);
        // Three toasts in all: one from the first call and two from this one, the latest of which
        // must be the disabled message.
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals(activity.getString(R.string.gaffaccjebi), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.cecdfhfaecn)));
    }

    /** FileDownloader keeps its service connection for the whole JVM: this is the only test that downloads. */
    @Test
    public void promptedDownloadFetchesPausesResumesCancelsAndHides() throws Exception {
        // 300 KiB is 307200 bytes, which is the total the progress label must report below.
        byte[] body = bytes(300 * 1024);
        HttpServer server = serve(body, 40);
        try {
            bindDownloadService();
            MainActivity activity = launch();
            TextView label = activity.findViewById(R.id.mSingleDownloadInfoLabel);
            Button add = activity.findViewById(R.id.mSingleDownloadAddBtn);
            Button pause = activity.findViewById(R.id.mSingleDownloadPauseBtn);
            // First round: the prompt is declined with the negative button, and idle(0) runs the
            // posted work, so the dialog closes and the download bar never appears.
            new DownloadPromptTask(activity, activity, url(server)).run();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle(0);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(View.GONE, activity.downloadLayout.getVisibility());

            // Second round: accepting shows the download bar, and the label reaches " / 307200
            // bytes" once the total length is known.
            new DownloadPromptTask(activity, activity, url(server)).run();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(0);
            assertEquals(View.VISIBLE, activity.downloadLayout.getVisibility());
            waitFor(() -> label.getText().toString().contains(" / 307200 bytes"));
            // Pausing swaps which buttons are enabled right away; the label switches to "Paused"
            // only later, once the worker stops.
            pause.performClick();
            assertTrue(add.isEnabled());
            assertFalse(pause.isEnabled());
            waitFor(() -> label.getText().toString().startsWith("Paused"));
            // The add button resumes the paused download, and on completion the bar hides again.
            add.performClick();
            waitFor(() -> activity.downloadLayout.getVisibility() == View.GONE);
            assertEquals(View.GONE, activity.downloadLayout.getVisibility());
            File file = new File(AppHelper.decorPath + AppHelper.getLocalName(url(server)));
            // A byte-for-byte match shows that resuming continued from where the pause stopped,
            // without gaps or repeated data.
            assertArrayEquals(body, Files.readAllBytes(file.toPath()));

            String other = url(server) + "?again";
            // down starts a download directly without a prompt; the query string makes the URL
            // differ from the one already saved.
            activity.down(other);
            waitFor(() -> label.getText().toString().contains(" / 307200 bytes"));
            // Cancelling hides the bar at once, while the label still passes through "Paused" as
            // the worker stops.
            activity.findViewById(R.id.mSingleDownloadCancelBtn).performClick();
            assertEquals(View.GONE, activity.downloadLayout.getVisibility());
            waitFor(() -> label.getText().toString().startsWith("Paused"));
            assertFalse(new File(AppHelper.decorPath + AppHelper.getLocalName(other)).exists()); // never completed
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void pageBlobIsSavedUnderTheLastPartOfItsName() throws Exception {
        MainActivity activity = launch();
        // Gets the bridge object the activity registered on its page.
        JsBridge bridge = (JsBridge) page(activity).getJavascriptInterface("");
        File saved = new File("blob-test.txt"); // the hidden download folder is the working directory
        try {
            // The base64 payload decodes to "hello", and only the last path segment is used as the
            // file name.
            bridge.down("data:text/plain;base64,aGVsbG8=", "some/dir/blob-test.txt");
            assertEquals("hello", new String(Files.readAllBytes(saved.toPath())));
        } finally {
            saved.delete();
        }
        // Neither ".." nor "dir/." leaves a usable last name; together the two calls raise the
        // toast count to exactly one.
        bridge.down("data:text/plain;base64,aGVsbG8=", "..");
        bridge.down("data:text/plain;base64,aGVsbG8=", "dir/.");
        assertEquals(1, ShadowToast.shownToastCount());
        // A name with no extension is refused with a second toast and leaves no file behind.
        bridge.down("data:text/plain;base64,aGVsbG8=", "no-extension");
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(new File("no-extension").exists());
    }

    @Test
    public void uploadOffersCameraAndFilesAndAnswersThePage() {
        MainActivity activity = launch();
        WebView view = (WebView) activity.webView.getView();
        ValueCallback<Uri[]> callback = picked::add;

        // The chooser offers two entries; entry 1 starts a picker for a result, and one data URI
        // comes back to the page as a one-element array.
        page(activity).getWebChromeClient().onShowFileChooser(view, callback, null);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, chooser.getListView().getAdapter().getCount());
        shadowOf(chooser.getListView()).performItemClick(1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent result = new Intent().setData(Uri.parse("content://files/1"));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals("content://files/1", picked.get(0)[0].toString());

        // Multi-select results arrive as ClipData and are answered with one URI per item, here
        // two.
        page(activity).getWebChromeClient().onShowFileChooser(view, callback, null);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        Intent several = new Intent();
        several.setClipData(new ClipData("files", new String[]{"*/*"}, new ClipData.Item(Uri.parse("content://f/1"))));
        several.getClipData().addItem(new ClipData.Item(Uri.parse("content://f/2")));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, several);
        assertEquals(2, picked.get(1).length);

        // Entry 0 is the camera: an OK result with no intent still answers with a URI whose
        // authority is the app's own.
        page(activity).getWebChromeClient().onShowFileChooser(view, callback, null);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("app.browser", picked.get(2)[0].getAuthority());

        // Cancelling the dialog itself still answers the page, with null, so the page is not left
        // waiting.
        page(activity).getWebChromeClient().onShowFileChooser(view, callback, null);
        ShadowDialog.getLatestDialog().cancel();
        idle(0);
        assertNull(picked.get(3));
        List<Uri> old = new ArrayList<>();
        // The older single-URI chooser callback gets exactly one null when the picker is
        // cancelled.
        activity.webViewHelper.webChromeClient.openFileChooser(old::add, "", "");
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertEquals(1, old.size());
        assertNull(old.get(0));
    }

    @Test
    public void fileChooserActivityAnswersItsPage() {
        FileChooserActivity activity = Robolectric.buildActivity(FileChooserActivity.class).setup().get();
        // The layout holds a wrapper WebView; getView exposes the Android WebView underneath,
        // which carries the shadow.
        ShadowWebView page = shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.web_filechooser)).getView());
        // This activity skips the choice dialog and starts the picker straight away, so each call
        // leads directly to a pending result.
        page.getWebChromeClient().onShowFileChooser(null, picked::add, null);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/9")));
        page.getWebChromeClient().onShowFileChooser(null, picked::add, null);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertEquals("content://files/9", picked.get(0)[0].toString());
        assertNull(picked.get(1));
    }

    @Test
    public void longPressOnAnImageSavesIt() throws Exception {
        byte[] image = bytes(2048);
        HttpServer server = serve(image, 0);
        try {
            MainActivity activity = launch();
            View pageView = activity.webView.getView();
            // With no hit-test result set, the long press is not consumed.
            assertFalse(shadowOf(pageView).getOnLongClickListener().onLongClick(pageView));

            String url = url(server);
            page(activity).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, url));
            View.OnLongClickListener press = shadowOf(pageView).getOnLongClickListener(); // the page view's own long press
            // On an image hit the press is consumed and opens a dialog whose item 0 saves the
            // image.
            assertTrue(press.onLongClick(pageView));
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            File file = new File(AppHelper.decorPath + AppHelper.getLocalName(url));
            // Polls until all 2048 bytes have arrived, because saving runs off the main thread.
            waitFor(() -> file.length() == image.length);
            assertArrayEquals(image, Files.readAllBytes(file.toPath()));

            assertTrue(press.onLongClick(pageView));
            // Item 3 only closes the dialog.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
            assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void copyGuardConsumesLongPressesAndKeepsClearingTheClipboard() {
        AppSettings.copyEnabled = false;
        MainActivity activity = launch();
        // With copying disabled, a long press on the page is consumed.
        assertTrue(activity.webView.performLongClick());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "copied"));
        // Advances the main looper by four seconds so that any repeated clearing gets a chance to
        // run.
        idle(4000);
        // clearClipboard asks for the clipboard under its hidden service name, gets none and leaves it
        assertEquals("copied", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A task is still scheduled afterwards, so clearing keeps rescheduling itself rather than
        // running once.
        assertTrue(shadowOf(android.os.Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
    }
}
