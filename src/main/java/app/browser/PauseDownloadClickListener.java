package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class PauseDownloadClickListener implements View.OnClickListener{
			final MainActivity mainActivity;

			PauseDownloadClickListener(final MainActivity argmainActivity) {
				mainActivity=argmainActivity;


			}


			@Override
			public void onClick(final View paramView) {
				this.mainActivity.downloadAddButton.setEnabled(true);
				this.mainActivity.downloadPauseButton.setEnabled(false);
				FileDownloader.getImpl().pauseAll();
			}
		}
