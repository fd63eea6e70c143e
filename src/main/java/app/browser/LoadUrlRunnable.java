/*
 * Runnable that loads the URL given at construction into the main activity's web view each time it
 * runs.
 */
package app.browser;

class LoadUrlRunnable implements Runnable{
		final String url;
		final MainActivity mainActivity;

		LoadUrlRunnable(final MainActivity mainActivity, 
						final String url) {
			this.mainActivity=mainActivity;
			this.url = url;


		}


		@Override
		public void run() {
			mainActivity.webView.loadUrl(url);
		}
	}
