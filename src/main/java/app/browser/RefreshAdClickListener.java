/*
 * Click listener that reloads the main activity's start page, skipped when the web view is null,
 * and then adds an ad through AdManager2 in either case.
 */
package app.browser;

import android.view.View;

import app.ads.webview.AdManager2;

class RefreshAdClickListener implements View.OnClickListener{
			final MainActivity mainActivity;

			RefreshAdClickListener(final MainActivity mainActivity) {
					this.mainActivity=mainActivity;
				
			}
			
			
			@Override
			public void onClick(final View view) {
				if (this.mainActivity.webView != null) {
					this.mainActivity.webView.loadUrl(this.mainActivity.startPage);
				}
			AdManager2.addRandomAd(this.mainActivity.activity);
			}
		}
