/*
 * Handles a tap in the image save menu. Indexes 0 to 2 go to ImageHelper.saveBitmap along with the
 * hit-test extra, and every tap then closes the dialog.
 */
package app.ads.webview;

import android.content.DialogInterface;

import com.tencent.smtt.sdk.WebView;

class SaveImageClickListener implements DialogInterface.OnClickListener {

    final ImageLongClickListener imageLongClickListener;
    final WebView.HitTestResult hitResult;

    SaveImageClickListener(ImageLongClickListener imageLongClickListener, WebView.HitTestResult result) {
        this.imageLongClickListener = imageLongClickListener;
        this.hitResult = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped item's index. For example, the third item gives 2 and is passed on
        // to saveBitmap, while the fourth gives 3 and only closes the dialog.
        if (which < 3) {
            ImageHelper.saveBitmap(imageLongClickListener.activity, hitResult.getExtra(), which);
        }
        // Needed after a save as well, because the dialog cannot be dismissed with the back button
        // and has no buttons of its own.
        dialog.cancel();
    }
}
