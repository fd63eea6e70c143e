/*
 * Click listener that forwards any click on its view to the main activity's exit method.
 */
package app.browser;

import android.view.View;

class ExitClickListener2 implements View.OnClickListener{
			final MainActivity mainActivity;

			ExitClickListener2(final MainActivity mainActivity) {
				this.mainActivity=mainActivity;


			}


			@Override
			public void onClick(final View view) {
				mainActivity.exit();
			}
		}
