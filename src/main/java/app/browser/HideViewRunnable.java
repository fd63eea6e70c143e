/*
 * Runnable that hides the main activity's download layout, reached through the download listener's
 * parent chain. It uses View.GONE so the layout takes no space. It changes a view, so it must run
 * on the main thread.
 */
package app.browser;

import android.view.View;

class HideViewRunnable implements Runnable{
			final ApkDownloadListener apkDownloadListener;
		
			
			
			HideViewRunnable(final ApkDownloadListener apkDownloadListener) {
				this.apkDownloadListener=apkDownloadListener;
				
			}

			
			@Override
			public void run() {
				apkDownloadListener.parent.mainActivity.downloadLayout.setVisibility(View.GONE);
			}
		}
