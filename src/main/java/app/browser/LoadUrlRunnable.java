package app.browser;

class LoadUrlRunnable implements Runnable{
		final String url;
		final MainActivity mainActivity;

		LoadUrlRunnable(final MainActivity fin_MainActivity, 
						final String fin_url) {
			mainActivity=fin_MainActivity;
			url = fin_url;


		}


		@Override
		public void run() {
			mainActivity.webView.loadUrl(url);
		}
	}
