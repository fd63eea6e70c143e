/*
 * Maps the chosen item of a two-entry dialog to the activity: index 0 takes a photo and index 1
 * opens the file chooser.
 */
package app.browser;

import android.content.DialogInterface;

class ChooserClickListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    ChooserClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Any other index is ignored.
        switch (which) {
            case 0:
                this.mainActivity.takePhoto();
                return;
            case 1:
                this.mainActivity.openFileChooseProcess();
                return;
            default:
                return;
        }
    }
}
