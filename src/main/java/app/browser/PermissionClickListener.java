package app.browser;

import android.view.View;

class PermissionClickListener implements View.OnClickListener {
    final /* synthetic */ MainActivity mainActivity;
    final /* synthetic */ boolean agreed;

    PermissionClickListener(MainActivity mainActivity, boolean bl) {
        this.mainActivity = mainActivity;
        this.agreed = bl;
    }

    @Override
    public void onClick(View view) {
        if (AppSettings.agreementRequired && this.agreed || !AppSettings.agreementRequired) {
            this.mainActivity.lawFrame.setVisibility(8);
            this.mainActivity.jumpWithPermission();
        }
    }
}
