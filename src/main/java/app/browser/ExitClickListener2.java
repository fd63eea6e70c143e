package app.browser;

import android.view.View;

class ExitClickListener2 implements View.OnClickListener{
			final MainActivity mainActivity;

			ExitClickListener2(final MainActivity fin_MainActivity) {
				mainActivity=fin_MainActivity;


			}


			@Override
			public void onClick(final View paramView) {
				mainActivity.exit();
			}
		}
