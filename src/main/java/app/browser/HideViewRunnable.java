package app.browser;

import android.view.View;

class HideViewRunnable implements Runnable{
			final ApkDownloadListener apkDownloadListener;
		
			
			
			HideViewRunnable(final ApkDownloadListener fin_this$1) {
				apkDownloadListener=fin_this$1;
				
			}

			
			@Override
			public void run() {
				apkDownloadListener.parent.mainActivity.downloadLayout.setVisibility(View.GONE);
			}
		}
