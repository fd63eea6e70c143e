/*
 * Runnable that asks the main activity's isDownloadUrl whether a URL counts as a download. When it
 * does not, it shows a toast. The toast is posted to the activity's uiHandler rather than shown
 * directly, so it appears on that handler's thread whatever thread runs this.
 */
package app.browser;

import app.ads.webview.ToastUtils;

class CheckDownloadUrlRunnable implements Runnable {

	final DownloadStartListener downloadStartListener;
	final String url;

	CheckDownloadUrlRunnable(final DownloadStartListener downloadStartListener,
							 final String url) {
		this.downloadStartListener = downloadStartListener;
		this.url = url;


	}


	@Override
	public void run() {

		if (!downloadStartListener.mainActivity.isDownloadUrl(downloadStartListener.mainActivity.activity, url)) {
			downloadStartListener.mainActivity.uiHandler.post(new Runnable() {

				@Override
				public void run() {
					ToastUtils.showToast(downloadStartListener.mainActivity.activity, R.string.gaffaccjebi);
				}
			});

		}

	}
}
