package app.browser;

import android.view.KeyEvent;
import android.view.View;

class UrlEnterKeyListener implements View.OnKeyListener {
    final MainActivity mainActivity;

    UrlEnterKeyListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // 66 = KEYCODE_ENTER, 0 = ACTION_DOWN
        if (keyCode == 66 && keyEvent.getAction() == 0) {
            this.mainActivity.loadUrl(this.mainActivity.searchText.getText().toString());
        }
        return false;
    }
}
