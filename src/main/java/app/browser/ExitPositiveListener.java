/*
 * Only dismisses the dialog, so the user stays in MainActivity.
 */
package app.browser;

import android.content.DialogInterface;

/** The exit dialog's button that stays in the app. */
class ExitPositiveListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    ExitPositiveListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
