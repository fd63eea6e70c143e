/*
 * Countdown timer that shows the remaining whole seconds in the main activity's countdown text on
 * each tick and calls jumpWithPermission when time runs out. m is the total length and s the tick
 * interval, both in milliseconds.
 */
package app.browser;

import android.os.CountDownTimer;

class SkipCountDownTimer extends CountDownTimer{
			final MainActivity mainActivity;

			SkipCountDownTimer(final MainActivity mainActivity, 
							   final long m, 
							   final long s) {
				super(m, s);
				
				
				this.mainActivity=mainActivity;
			}
			
			
			@Override
			public void onFinish() {
				this.mainActivity.jumpWithPermission();
			}
			
			
			@Override
			public void onTick(final long millisUntilFinished) {
				// Integer division truncates, so 2999 ms left shows as "2".
				this.mainActivity.countDownText.setText("" + millisUntilFinished / 1000);
			}
		}
