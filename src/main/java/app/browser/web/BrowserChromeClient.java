/*
 * Handles page-facing events from a WebViewHelper's web view: permission and geolocation prompts,
 * JavaScript alert and confirm boxes, full-screen video, load progress, file choosers and page
 * titles. Each prompt is answered through a MessageDialog whose buttons resolve the pending
 * request. Where building that dialog is wrapped in try/catch, a failure denies or cancels the
 * request so the page is not left waiting. Full-screen state is shared with WebViewHelper
 * (customView, customViewCallback, webView) and with BrowserApplication and AppSettings flags, and
 * onHideCustomView undoes what onShowCustomView set up. The file chooser callbacks are stored on
 * the hosting MainActivity, which is then asked to open its image chooser.
 */
package app.browser.web;

import strings.StringLookup;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.browser.R;
import app.ads.webview.ApiResponse;
import app.ads.webview.EventBus;
import app.browser.AppSettings;
import app.browser.util.ApkInstaller;
import app.browser.BrowserApplication;
import app.browser.MainActivity;
import app.browser.MessageDialog;

class BrowserChromeClient extends WebChromeClient {
    /**
     * The owning helper supplies the context, web view, progress bar and custom-view slots, and
     * every callback here reads or writes its fields.
     */
    final WebViewHelper outer;

    List<Pair<Integer, Integer>> pairs = new ArrayList<>();

    BrowserChromeClient(WebViewHelper outer) {
        this.outer = outer;
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        // This method does work only on API 21 and above. On older releases it does nothing and
        // does not call the superclass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The same array is shown to the user and then granted on OK, so the grant covers
            // exactly what was listed.
            final String[] resources = request.getResources();
            try {
                new MessageDialog(outer.context).setTitleEx(outer.context.getString(R.string.dialog_title)).setMessageEx(request.getOrigin() + "\n" + TextUtils.join("\n", resources)).setPositiveButton(outer.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.grant(resources);
                    }
                }).setNegativeButton(outer.context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.deny();
                    }
                }).show();
            } catch (Exception e) {
                // If the dialog cannot be built or shown, the request is denied rather than left
                // pending.
                request.deny();
            }
        }
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        try {
            new MessageDialog(outer.context).setTitleEx(outer.context.getString(R.string.dialog_title)).setMessageEx(message).setPositiveButton(outer.context.getString(R.string.ok), new ConfirmResultListener(this, jsResult)).setNegativeButton(outer.context.getString(R.string.cancel), new CancelResultListener(this, jsResult)).show();
        } catch (Exception e) {
            jsResult.cancel();
        }
        // Returning true tells the web view the alert is handled here, so it shows no dialog of
        // its own. The JsResult is then resolved by a button listener or by the catch.
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissionsCallback callback) {
        try {
            // The message wraps looked-up text around the origin's host. new URL throws on a
            // malformed origin, which lands in the catch.
            new MessageDialog(outer.context).setTitleEx(outer.context.getString(R.string.dialog_title)).setMessageEx(StringLookup.get("") + new URL(origin).getHost() + StringLookup.get("")).setPositiveButton(StringLookup.get(""), new GeoAllowListener(this, callback, origin)).setNegativeButton(StringLookup.get(""), new NoOpClickListener(this)).show();
        } catch (Exception e) {
            // On failure, location is refused (allow false) and the choice is not retained (retain
            // false).
            callback.invoke(origin, false, false);
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, final JsResult jsResult) {
        // Returning true hands the JsResult to JsConfirmListener for OK and JsCancelListener for
        // Cancel.
        new MessageDialog(outer.context).setTitleEx(outer.context.getString(R.string.confirm_title)).setMessageEx(message).setTitleIcon(R.drawable.ic_confirm).setPositiveButton(outer.context.getString(R.string.ok), new JsConfirmListener(this, jsResult)).setNegativeButton(outer.context.getString(R.string.cancel), new JsCancelListener(this, jsResult)).show();
        return true;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // The full-screen event is posted before the view is shown, so subscribers learn of the
        // switch first.
        EventBus.sendEvent(new ApiResponse<>(BrowserApplication.videoFullScreenCode));
        showVideoFullScreen(view, customViewCallback);
        super.onShowCustomView(view, customViewCallback);
    }

    private void showVideoFullScreen(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // The global flag is set and the activity is rotated per BrowserApplication.videoPortrait
        // before any video view is attached.
        BrowserApplication.videoFullScreen = true;
        ((Activity) outer.context).setRequestedOrientation(BrowserApplication.videoPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if ((outer.context) instanceof MainActivity) {
            ((MainActivity) (outer.context)).showFullScreen(true);
        }

        // In-page mode declines the custom view at once, so only the orientation, full-screen and
        // exit-button changes apply.
        if (AppSettings.videoInPage) {
            customViewCallback.onCustomViewHidden();
        } else {
            outer.webView.setVisibility(View.GONE);
            // Only one custom view is kept. If one is already attached, the new one is declined
            // and the method returns before adding an exit button.
            if (outer.customView != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            // A view can have only one parent, so it is detached first; otherwise addView throws
            // IllegalStateException.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            outer.customView = view;
            ((ViewGroup) ((Activity) outer.context).getWindow().getDecorView()).addView(outer.customView, linearParams);
            // Kept so that onHideCustomView can report the view as hidden.
            outer.customViewCallback = customViewCallback;
        }

        // Button on top of the full screen video
        if (AppSettings.videoExitButton) {
            exitButton = new Button(outer.context);
            // The size comes from ApkInstaller.dp2px with 105 by 35, and the top margin from 35;
            // the button is right-aligned through its RelativeLayout rule.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ApkInstaller.dp2px(outer.context, 105), ApkInstaller.dp2px(outer.context, 35));
            layoutParams.setMargins(0, ApkInstaller.dp2px(outer.context, 35), 0, 0);
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(layoutParams);
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            exitButton.setText(StringLookup.get(""));
            exitButton.setLayoutParams(relativeLayoutParams);
            ((ViewGroup) ((Activity) outer.context).getWindow().getDecorView()).addView(exitButton);
            exitButton.setOnClickListener(new ExitFullscreenListener(this));
            // This replaces the label set above with one chosen by the current orientation.
            exitButton.setText(((Activity) outer.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? StringLookup.get("") : StringLookup.get(""));
            exitButton.setVisibility(View.VISIBLE);
            exitButton.bringToFront();
            new HintTimer(this, 60000L, 1000L).start();
        }
    }

    /**
     * Non-null only while the exit button is attached; onHideCustomView removes it and resets it
     * to null.
     */
    Button exitButton;

    @Override
    public void onHideCustomView() {
        // In-page mode never attached a custom view, so only the exit button is removed.
        if (!AppSettings.videoInPage) {
            // This is null when nothing was attached or the view is already hidden, so a repeat
            // call returns early, before the exit-button cleanup.
            if (outer.customView == null) {
                return;
            }
            ((Activity) outer.context).setRequestedOrientation(AppSettings.portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            outer.customView.setVisibility(View.GONE);
            ((ViewGroup) ((Activity) outer.context).getWindow().getDecorView()).removeView(outer.customView);
            // Cleared before the callback so that a later onShowCustomView is not declined as a
            // duplicate.
            outer.customView = null;
            outer.customViewCallback.onCustomViewHidden();
            outer.webView.setVisibility(View.VISIBLE);
            if ((outer.context) instanceof MainActivity) {
                ((MainActivity) (outer.context)).showFullScreen(false);
            }
        }
        if (exitButton != null) {
            ((ViewGroup) ((Activity) outer.context).getWindow().getDecorView()).removeView(exitButton);
            exitButton = null;
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Once progressValue has reached 95 and the page is at least 40% loaded, the bar animates
        // to 100. For example, progressValue 97 and newProgress 45 call anim(97, 100, 100).
        if (outer.progressValue >= 95 && newProgress >= 40) {
            outer.anim(outer.progressValue, 100, 100);
        }
        // The bar is hidden from 40% and the web view is shown from 60%, so a page hidden during
        // load appears before onPageFinished.
        if (newProgress >= 40 && outer.progressBar.getVisibility() == View.VISIBLE) {
            outer.progressBar.setVisibility(View.GONE);
        }
        if (newProgress >= 60 && outer.webView.getVisibility() != View.VISIBLE) {
            outer.webView.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(view, newProgress);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        ((MainActivity) outer.context).uploadMessage = uploadMsg;
        ((MainActivity) outer.context).openImageChooserActivity();
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        ((MainActivity) outer.context).uploadMessage = uploadMsg;
        ((MainActivity) outer.context).openImageChooserActivity();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        ((MainActivity) outer.context).uploadMessage = uploadMsg;
        ((MainActivity) outer.context).openImageChooserActivity();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        ((MainActivity) outer.context).filePathCallback = filePathCallback;
        ((MainActivity) outer.context).openImageChooserActivity();
        // Returning true tells the web view that the callback is now held on MainActivity.
        return true;
    }

    @Override
    public View getVideoLoadingProgressView() {
        // The view is inflated once and cached on the helper, so later calls return the same view.
        if (outer.loadingView == null) {
            LayoutInflater inflater = LayoutInflater.from(outer.context);
            outer.loadingView = inflater.inflate(R.layout.video_loading_progress, null);
        }
        return outer.loadingView;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        // History is recorded with the new title before the helper's title field and the host are
        // updated.
        outer.addHistory(webView, title);
        outer.title = title;
        if (outer.host != null) {
            outer.host.onReceivedTitle(outer.title);
        }
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        return super.onCreateWindow(webView, isDialog, isUserGesture, message);
    }


    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        super.onReceivedIcon(webView, bitmap);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(webView, url, precomposed);
    }
}
