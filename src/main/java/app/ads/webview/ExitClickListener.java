/*
 * Dialog button handler that ends the whole process with exit status 0 when clicked.
 */
package app.ads.webview;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

    final ExitDialogHost exitDialogHost;

    ExitClickListener(ExitDialogHost exitDialogHost) {
        this.exitDialogHost = exitDialogHost;
    }

    // 退出程序
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stops the process immediately, so activity lifecycle callbacks such as onDestroy are not
        // guaranteed to run.
        System.exit(0);
    }
}
