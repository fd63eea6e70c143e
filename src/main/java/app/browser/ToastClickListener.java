package app.browser;

import android.view.View;

import app.ads.webview.AppHelper;

class ToastClickListener implements View.OnClickListener{
		final MainActivity mainActivity;

		ToastClickListener(final MainActivity fin_MainActivity) {
			mainActivity=fin_MainActivity;


		}


		@Override
		public void onClick(final View paramView) {
			AppHelper.showToast(mainActivity, mainActivity.getString(R.string.ifjgfcheean));
		}
	}
