/*
 * Click listener that shows a toast with a fixed string resource through AppHelper, using the main
 * activity as context, whichever view was clicked.
 */
package app.browser;

import android.view.View;

import app.ads.webview.AppHelper;

class ToastClickListener implements View.OnClickListener{
		final MainActivity mainActivity;

		ToastClickListener(final MainActivity mainActivity) {
			this.mainActivity=mainActivity;


		}


		@Override
		public void onClick(final View view) {
			AppHelper.showToast(mainActivity, mainActivity.getString(R.string.ifjgfcheean));
		}
	}
