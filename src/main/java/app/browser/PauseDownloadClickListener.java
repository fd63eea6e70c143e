/*
 * Click listener that pauses every task of the file download library. It enables the add button
 * and disables the pause button, so pause cannot be pressed again until other code re-enables it.
 */
package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class PauseDownloadClickListener implements View.OnClickListener{
			final MainActivity mainActivity;

			PauseDownloadClickListener(final MainActivity mainActivity) {
				this.mainActivity=mainActivity;


			}


			@Override
			public void onClick(final View view) {
				this.mainActivity.downloadAddButton.setEnabled(true);
				this.mainActivity.downloadPauseButton.setEnabled(false);
				FileDownloader.getImpl().pauseAll();
			}
		}
