package app.browser;

import android.os.CountDownTimer;

class SkipCountDownTimer extends CountDownTimer{
			final MainActivity mainActivity;

			SkipCountDownTimer(final MainActivity fin_MainActivity, 
							   final long m, 
							   final long s) {
				super(m, s);
				
				
				this.mainActivity=fin_MainActivity;
			}
			
			
			@Override
			public void onFinish() {
				this.mainActivity.jumpWithPermission();
			}
			
			
			@Override
			public void onTick(final long paramLong) {
				this.mainActivity.countDownText.setText("" + paramLong / 1000);
			}
		}
