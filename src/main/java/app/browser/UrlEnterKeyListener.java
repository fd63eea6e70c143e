/*
 * Key listener on the URL field that loads its current text in the activity when Enter is pressed.
 */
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
        // Only Enter's key-down starts a load, so each press loads once; returning false leaves
        // every key event for other handlers.
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            this.mainActivity.loadUrl(this.mainActivity.searchText.getText().toString());
        }
        return false;
    }
}
