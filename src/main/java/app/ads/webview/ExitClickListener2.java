/*
 * Dialog click listener that ends the whole process with System.exit(0), whichever button was
 * pressed.
 */
package app.ads.webview;

import android.content.DialogInterface;

/**
 * 退出应用
 */
class ExitClickListener2 implements DialogInterface.OnClickListener {
    final ExitDialog exitDialog;

    ExitClickListener2(ExitDialog exitDialog) {
        this.exitDialog = exitDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        System.exit(0);
    }
}
