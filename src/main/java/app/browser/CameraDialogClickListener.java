/*
 * Handles a camera dialog button: it adds an ad through AdManager2, requests a permission if
 * PermissionUtils reports it missing, then opens the camera through the main activity.
 */
package app.browser;

import strings.StringLookup;

import android.content.DialogInterface;

import app.ads.webview.AdManager2;
import app.ads.webview.PermissionUtils;

class CameraDialogClickListener implements DialogInterface.OnClickListener {
	final CameraDialogHelper cameraDialogHelper;

	CameraDialogClickListener(final CameraDialogHelper cameraDialogHelper) {
		this.cameraDialogHelper = cameraDialogHelper;


	}


	@Override
	public void onClick(final DialogInterface dialog, 
						final int which) {
		AdManager2.addRandomAd(true,this.cameraDialogHelper.mainActivity.activity);
			if (PermissionUtils.hasPermission(cameraDialogHelper.mainActivity, StringLookup.get("")) == false) {
				cameraDialogHelper.mainActivity.requestPermissions();
            }
			// openCamera is called whether or not the permission check above passed.
			cameraDialogHelper.mainActivity.openCamera();
	}
}
