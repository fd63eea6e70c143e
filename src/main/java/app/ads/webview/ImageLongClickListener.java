/*
 * Long-press handler for a web view. When the press lands on an image, it shows a single-choice
 * dialog of save options and passes the chosen index, together with the hit-test result, to
 * SaveImageClickListener. Presses elsewhere return false, so the web view's default long-press
 * handling still runs.
 */
package app.ads.webview;

import strings.StringLookup;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

import app.browser.R;
import app.browser.AppSettings;

class ImageLongClickListener implements View.OnLongClickListener {

    final WebView webView;
    final Activity activity;

    ImageLongClickListener(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        WebView.HitTestResult result = webView.getHitTestResult();
        //处理图片的长按事件以保存图片功能
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

            // With image saving switched off, the press is still consumed, so neither the menu nor
            // the default handling appears.
            if (!AppSettings.saveImages) {
                return true;
            }

            // Permission handling happens before the menu is shown, not after the user picks an
            // option.
            ImageHelper.givePermission(activity);

            // Order matters: SaveImageClickListener saves only for indexes 0 to 2 and treats index
            // 3, the resource string entry, as a plain close.
            String[] items = {
                    StringLookup.lookup(""),
                    StringLookup.lookup(""),
                    StringLookup.lookup(""),
                    activity.getString(R.string.bcfaffaiear)
            };

            // Index 0 is only the initial highlight; the listener fires only when the user taps an
            // item.
            final AlertDialog dialog = new AlertDialog.Builder(activity).setSingleChoiceItems(
                    items, 0, new SaveImageClickListener(this, result)).create();
            // The dialog cannot be dismissed with the back button, so it closes only through an
            // item tap.
            dialog.setCancelable(false);
            dialog.setTitle(activity.getString(R.string.hcjddjcjefb));
            dialog.show();
            return true;
        }
        return false;
    }
}
