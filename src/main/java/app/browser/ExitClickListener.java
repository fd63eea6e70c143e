/*
 * Dialog button handler that finishes the main activity for any button index; it does not dismiss
 * the dialog itself.
 */
package app.browser;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    ExitClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.mainActivity.finish();
    }
}
