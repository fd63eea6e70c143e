/*
 * Checks runtime permissions and asks for any that are missing, reporting through a callback. The
 * callback receives true when the platform is older than M or every listed permission is already
 * granted. It receives false as soon as a request is issued, so the user's answer arrives in the
 * activity's onRequestPermissionsResult, not through this callback.
 */
package app.ads.webview;

import strings.StringLookup;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Arrays;

public class PermissionUtils {
	private static String[] permissionList = { StringLookup.decode(""), StringLookup.decode("") };
	private static int requestCode = 2;


	public static boolean hasPermission(Context context, String permission) {
		return (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
	}

	/**
	 * When a request is needed the context must be an Activity, because it is cast for
	 * ActivityCompat; requests use code 1.
	 */
	public static void requestPermissions(Context context, PermissionCallback callback, String... permissions) {
		if (context == null) { return; }

		if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			if (null != callback) {
				callback.CallBack(true);
			}
		}
		else {
			boolean needHasPermission = false;
			// One missing permission is enough to request the whole list again.
			for (String permission: permissions) {
				if (ActivityCompat.checkSelfPermission(context, permission) !=
						PackageManager.PERMISSION_GRANTED) {
					needHasPermission = true;
					break;
				}
			}

			if (needHasPermission) {
				if (!Arrays.asList(permissions).contains("")) // a hidden, empty permission name cannot be asked for
				ActivityCompat.requestPermissions((Activity) context,
						permissions,
						1);
				if (null != callback) {
					callback.CallBack(false);
				}
			} else {
				if (null != callback) {
					callback.CallBack(true);
				}
			}
		}
	}
}
