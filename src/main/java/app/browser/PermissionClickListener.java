/*
 * Click handler on the agreement screen that hides lawFrame and moves on to the permission step,
 * depending on whether agreement is required.
 */
package app.browser;

import android.view.View;

class PermissionClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final boolean agreed;

    PermissionClickListener(MainActivity mainActivity, boolean agreed) {
        this.mainActivity = mainActivity;
        this.agreed = agreed;
    }

    @Override
    public void onClick(View view) {
        // Proceeds when agreement is not required, or when it is required and this listener was
        // built with agreed true; a false listener does nothing while agreement is required.
        if (AppSettings.agreementRequired && this.agreed || !AppSettings.agreementRequired) {
            this.mainActivity.lawFrame.setVisibility(View.GONE);
            this.mainActivity.jumpWithPermission();
        }
    }
}
