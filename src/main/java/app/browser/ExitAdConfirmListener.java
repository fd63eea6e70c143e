/*
 * Closes MainActivity when the exit ad dialog's leaving button is pressed; the dialog itself is
 * not dismissed first.
 */
package app.browser;

import android.content.DialogInterface;

/** The exit ad dialog's button that leaves the app. */
class ExitAdConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    ExitAdConfirmListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.mainActivity.finish();
    }
}
