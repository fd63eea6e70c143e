/*
 * Hides the activity's websiteFrame with GONE, so it also stops taking up space in the layout.
 */
package app.browser;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    HideViewClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        mainActivity.websiteFrame.setVisibility(View.GONE);
    }
}
