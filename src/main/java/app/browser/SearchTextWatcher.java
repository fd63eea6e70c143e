/*
 * Watches the activity's search field but has no effect: the two change callbacks are empty and
 * afterTextChanged only reads the text.
 */
package app.browser;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final MainActivity mainActivity;

    SearchTextWatcher(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads from searchText instead of the editable passed in; if getText() returns null, text
        // is null and the empty check is skipped.
        String text = this.mainActivity.searchText.getText() != null ? this.mainActivity.searchText.getText().toString() : null;
        // the result of the empty-text check is not acted on
        if (text != null && text.equalsIgnoreCase("")) {
        }
    }
}
