/*
 * Colours the status bar and sets dark or light status bar icons across API levels and device
 * builds. The bar colour is set first by API level, through window flags on Lollipop and later or
 * a SystemBarTint overlay on KitKat. One icon-mode path is then chosen by detection checks run in
 * order: isFlyme, isMIUI, a manufacturer match, and finally the standard system UI flags. The
 * vendor paths go through reflection and fail quietly on devices without the expected members.
 */
package app.ads.webview;

import strings.StringLookup;

import android.app.Activity;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

public class StatusBarUtils {
	/**
	 * dark = true asks for dark icons on a light bar, using SYSTEM_UI_FLAG_LIGHT_STATUS_BAR in the
	 * standard path.
	 */
	public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark, int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Window window = activity.getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(color);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(color);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			SystemBarTint tintManager = new SystemBarTint(activity);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintColor(color);
			tintManager.setStatusBarDarkMode(dark, activity);
		}

		View decorView = activity.getWindow().getDecorView();
		// Checks run in this order, so the file read in isMIUI happens only when isFlyme is false.
		if (isFlyme()) {
			processFlyMe(dark, activity);
		} else if (isMIUI()) {
			setMIUIStatusTextColor(activity, dark);
		} else if (Build.MANUFACTURER.equalsIgnoreCase(StringLookup.decode(""))) {
			setOPPOStatusTextColor(dark, activity);
		} else {
			if (dark) {
				// The standard path replaces every visibility flag rather than OR-ing into them,
				// so earlier flags on the decor view are lost.
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			} else {
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			}
		}
	}

	/**
	 * Detection rests only on whether a public method with that name exists on Build; any
	 * reflection failure means false.
	 */
	public static boolean isFlyme() {
		try {
			final Method method = Build.class.getMethod(StringLookup.decode(""));
			return method != null;
		} catch (Exception e) {
			return false;
		}
	}

	// Toggles a vendor-specific status bar flag on the window attributes via reflection.
	private static void processFlyMe(boolean dark, Activity activity) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		try {
			Class<?> instance = Class.forName(StringLookup.decode(""));
			// The mask comes from a static field, so the lp argument is ignored here, while the
			// next field is read per instance from lp.
			int value = instance.getDeclaredField(StringLookup.decode("")).getInt(lp);
			Field field = instance.getDeclaredField(StringLookup.decode(""));
			field.setAccessible(true);
			int bit = field.getInt(lp);
			if (dark) {
				bit |= value;
				field.set(lp, bit);
			} else {
				bit &= ~value;
				field.set(lp, bit);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads build.prop under the system root directory; an unreadable file gives false, and any
	 * one of the three keys being present gives true.
	 */
	public static boolean isMIUI() {
		Properties prop = new Properties();
		try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
			prop.load(in);
		} catch (IOException e) {
			return false;
		}
		return prop.getProperty(StringLookup.decode(""), null) != null || prop.getProperty(StringLookup.decode(""), null) != null
				|| prop.getProperty(StringLookup.decode(""), null) != null;
	}

	/**
	 * Falls back to the standard flags when the reflective call fails; below M nothing changes in
	 * that case.
	 */
	private static void setMIUIStatusTextColor(Activity activity, boolean dark) {
		if (!processMIUI(dark, activity)) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (dark) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
					}
				} else {
					activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
				}
			}
		}
	}

	// Sets or clears a vendor extra window flag via reflection; returns false if unsupported.
	private static boolean processMIUI(boolean dark, Activity activity) {
		boolean result = false;
		Window window = activity.getWindow();
		if (window == null) {
			return false;
		}
		Class<?> clazz = window.getClass();
		try {
			int darkModeFlag = 0;
			Class<?> layoutParams = Class.forName(StringLookup.decode(""));
			Field field = layoutParams.getField(StringLookup.decode(""));
			// The field is static, so the object passed to getInt is ignored.
			darkModeFlag = field.getInt(layoutParams);
			Method extraFlagField = clazz.getMethod(StringLookup.decode(""), new Class[] { int.class, int.class });
			if (dark) {
				// dark passes the flag as both arguments; light passes 0 first and the flag
				// second.
				extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
			} else {
				extraFlagField.invoke(window, 0, darkModeFlag);
			}
			result = true;
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Unlike the standard path, this keeps the other visibility bits and toggles only the icon
	 * bit.
	 */
	private static void setOPPOStatusTextColor(boolean dark, Activity activity) {
		Window window = activity.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		int vis = window.getDecorView().getSystemUiVisibility();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (dark) {
				vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			} else {
				vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (dark) {
				// On 5.x, where the named constant is not used, the same toggle is done on raw bit
				// 0x10.
				vis |= 0x10;
			} else {
				vis &= ~0x10;
			}
		}
		window.getDecorView().setSystemUiVisibility(vis);

	}
}
