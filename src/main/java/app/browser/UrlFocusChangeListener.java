/*
 * Switches the search box between editing and showing the page title as it gains or loses focus.
 * On focus it clears the text. On blur it shows the web view's title, shortened past 14
 * characters, and hides the soft keyboard. Nothing happens while the web view is null.
 */
package app.browser;

import strings.StringLookup;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class UrlFocusChangeListener implements View.OnFocusChangeListener {
	final MainActivity mainActivity;

	UrlFocusChangeListener(final MainActivity mainActivity) {
		this.mainActivity = mainActivity;


	}


	@Override
	public void onFocusChange(final View view, 
							  final boolean hasFocus) {
		if (mainActivity.webView == null) { return; }
		if (hasFocus) {
			// With no URL loaded yet, focusing leaves the box's text as it is.
			if (mainActivity.webView.getUrl() == null) { return; }

			mainActivity.searchText.setText("");
		} else {

			String title = mainActivity.webView.getTitle();
			// Example: a 20-character title becomes its first 14 characters plus "...", one of
			// exactly 14 shows whole, and a null title is passed to setText as is.
			if (title != null && title.length() > 14) {
				mainActivity.searchText.setText(title.subSequence(0, 14) + "...");
			} else {
				mainActivity.searchText.setText(title);
			}

			// The input method service is looked up by name and cast; the keyboard is hidden using
			// the token of the window holding the view that lost focus.
			InputMethodManager imm= (InputMethodManager) mainActivity.getSystemService(StringLookup.get(""));
			if (imm != null) // the hidden service name may give no InputMethodManager: the keyboard then stays
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
