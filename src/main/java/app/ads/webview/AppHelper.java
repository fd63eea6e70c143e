/*
 * Holds app-wide static state (application context, screen size, storage paths, URL-to-file-name
 * map) plus helpers shared by the browser code. initApp must run first: it stores the context that
 * getInstance returns, measures the screen, loads config, starts the X5 environment and, when
 * AppSettings.adsEnabled is set, initialises the ad SDKs. Storage paths are resolved in order by
 * permissionSuccessByExternalStorage, because setDecorPath copies storageRoot only after
 * UpdateExternCard has set it. File names come from getLocalName, which first consults names
 * recorded by putEndLocalName and otherwise derives a short name from the URL.
 */
package app.ads.webview;

import strings.StringLookup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import app.browser.R;
import app.browser.AppSettings;
import app.browser.MainActivity;

public class AppHelper {
	/**
	 * Created lazily by putEndLocalName, so it stays null until the first name is recorded;
	 * getLocalName checks for null before any lookup.
	 */
	private static Map<String, String> localNames;
	/**
	 * "/" marks the root as not yet resolved; UpdateExternCard replaces it only while it still
	 * equals "/".
	 */
	public static String storageRoot = "/";
	private static Context appContext;

	/**
	 * These three values are filled by initScreen and stay 0 when no WindowManager is returned or,
	 * for the status bar, below KitKat.
	 */
	public static int screenWidth;
	public static int screenHeight;
	public static int statusBarHeight;

	/**
	 * Mirrors storageRoot with a guaranteed trailing slash once setDecorPath has run.
	 */
	public static String decorPath = "";
	public static boolean enabled = true;

	// Builds a short local file name for a URL, based on a known suffix or a digest of the URL.
	public static String getLocalName(String url) {
		// This suffix is tried before both keyword arrays, so a URL containing it never reaches
		// them.
		String extension = StringLookup.decode("");
		try {
			// A name recorded by putEndLocalName wins over any name derived below.
			if (localNames != null && localNames.containsKey(url)) {
				return localNames.get(url);
			}
			// Keeps the leading slash of the last path segment; a URL with no "/" makes
			// substring(-1) throw, and the catch then returns the URL unchanged.
			String name = url.substring(url.lastIndexOf("/"));
			// Used in place of a segment that still carries query characters after cutting.
			String digest = HashUtils.getMessageDigest(url.getBytes());

			boolean flag = false;
			if (url.toLowerCase().contains(extension)) {
				flag = true;
				name = url.toLowerCase();
				name = name.substring(0, name.indexOf(extension)) + extension;
				name = name.substring(name.lastIndexOf("/"));
				// A segment such as "/get?id=1" + S is query text, not a name, so it is replaced
				// by digest plus S.
				if (name.contains("=") || name.contains("&")) {
					name = digest + extension;
				}
			}

			if (!flag) {
				// Array order decides the result: only the first keyword found is used.
				for (int i = 0; i < primaryKeywords.length; i++) {
					if (url.toLowerCase().contains(primaryKeywords[i])) {
						name = url.toLowerCase();
						name = name.substring(0, name.indexOf(primaryKeywords[i]))
								+ primaryKeywords[i];
						name = name.substring(name.lastIndexOf("/"));
						if (name.contains("=") || name.contains("&")) {
							name = digest + primaryKeywords[i];
						}
						flag = true;
						break;
					}
				}
			}

			if (!flag) {
				// Reached only when neither the suffix nor a primary keyword matched; if nothing
				// matches, the raw last segment, in original case, is kept.
				for (int i = 0; i < secondaryKeywords.length; i++) {
					if (url.toLowerCase().contains(secondaryKeywords[i])) {
						name = url.toLowerCase();
						name = name.substring(0, name.indexOf(secondaryKeywords[i]))
								+ secondaryKeywords[i];
						name = name.substring(name.lastIndexOf("/"));
						if (name.contains("=") || name.contains("&")) {
							name = digest + secondaryKeywords[i];
						}
						break;
					}
				}
			}

			// Keeps the last 30 characters so the matched suffix survives: a 40-character name
			// keeps characters 10 to 39.
			if (name.length() > 30) {
				name = name.substring(name.length() - 30, name.length());
			}

			// Removes the leading slash and any slash left inside the kept tail.
			name = name.replace("/", "");
			return name;
		} catch (Exception e) {
		}

		return url;
	}

	public static String[] primaryKeywords = { StringLookup.decode(""), StringLookup.decode(""), StringLookup.decode(""), StringLookup.decode(""), StringLookup.decode("") };
	public static String[] secondaryKeywords = { StringLookup.decode(""), StringLookup.decode(""), StringLookup.decode(""),
			StringLookup.decode(""), StringLookup.decode(""), StringLookup.decode(""), StringLookup.decode(""), StringLookup.decode(""),
			StringLookup.decode(""), StringLookup.decode(""), StringLookup.decode(""), StringLookup.decode(""), StringLookup.decode(""),
			StringLookup.decode(""), StringLookup.decode(""), StringLookup.decode(""), StringLookup.decode(""), StringLookup.decode("") };

	/**
	 * Only the first name recorded for a URL is kept; later calls for that URL return at once.
	 */
	public static void putEndLocalName(String url, String localName) {
		if (localNames == null) {
			localNames = new HashMap<String, String>();
		}
		if (localNames.containsKey(url)) {
			return;
		}

		// A header-style value takes the text after the first "=" with quotes and "]" removed, so
		// filename="a.apk" stores a.apk; a value like "name=" splits into one part and nothing is
		// stored.
		if (localName != null && localName.contains("=")) {
			String[] split = localName.split("=");
			if (split != null && split.length >= 2) {
				String name = split[1].replace("\"", "").replace("]", "");
				localNames.put(url, name);
			}
			return;
		}

		localNames.put(url, localName);
	}

	/**
	 * The context must be a MainActivity, otherwise the cast throws ClassCastException.
	 */
	public static void startDownload (String url, Context context) {
		((MainActivity)context).down(url);
	}

	/**
	 * Only existing layout params are changed, so a view that has none yet is left as it is.
	 */
	public static void setLayoutParams(View view, int width, int height) {
		if (view == null) {
			return;
		}
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams != null) {
			layoutParams.height = height;
			layoutParams.width = width;
			view.setLayoutParams(layoutParams);
		}
	}

	/**
	 * With a package named com.example.app this gives a hidden folder such as
	 * "/storage/emulated/0/.com.example.app/"; without external memory the root stays "/".
	 */
	protected static void UpdateExternCard(Context context) {
		if (AppHelper.storageRoot.equals("/")) {
			if (StorageUtils.externalMemoryAvailable()) {
				String packageName = context.getPackageName();
				AppHelper.storageRoot = GetFilePath(Environment
						.getExternalStorageDirectory())
						+ ("." + packageName) + "/";
			}
		}
	}

	private static String GetFilePath(File dir) {
		String result = dir.getPath();
		if (!result.endsWith("/")) {
			result += "/";
		}
		return result;
	}

	public static void setDecorPath(Context context, boolean result) {
		if (Environment.getExternalStorageDirectory() != null) {
			if (null != context) {
				// decorPath takes storageRoot's value before the null check, so it follows
				// storageRoot even when that is null.
				decorPath = (AppHelper.storageRoot);
				if (AppHelper.storageRoot == null) {
					return;
				}
				if (!decorPath.endsWith("/")) {
					decorPath += "/";
				}
			}
		}
	}

	/**
	 * UpdateExternCard must run first because setDecorPath copies whatever storageRoot holds at
	 * that moment.
	 */
	public static void permissionSuccessByExternalStorage(Context context) {
		UpdateExternCard(context);
		setDecorPath(context, true);
	}

	private static void initScreen(Context context) {
		String serviceName = StringLookup.decode("");
		// the hidden service name may give no WindowManager: the screen size is then left unknown
		if (context.getSystemService(serviceName) != null) {
		screenWidth = ((WindowManager) context
				.getSystemService(serviceName)).getDefaultDisplay()
				.getWidth();
		screenHeight = ((WindowManager) context
				.getSystemService(serviceName))
				.getDefaultDisplay().getHeight();
		}
		// Below KitKat statusBarHeight keeps its previous value.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			statusBarHeight = ScreenUtils.getStatusHeight(context);
		}

	}

	/**
	 * An Activity posts the toast to its UI thread so callers on any thread can use this; any
	 * other context shows the toast directly, which needs a thread with a Looper.
	 */
	public static void showToast(Context context, String message) {
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			activity.runOnUiThread(new ToastRunnable(activity, message));
		} else {
			Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
			toast.show();
		}
	}
	
	public static void openUrl(Context context, String url) {
	}

	/**
	 * Returns null until initApp has been called.
	 */
	public static Context getInstance() {
		return appContext;
	}

	public static void initApp(Context context) {
		appContext = context;
		initScreen(context);
		ConfigLoader.GetAllConfig (context);

		QbSdk.initX5Environment(context, new X5InitCallback());
		// The ad SDKs are started only when ads are enabled in AppSettings; the X5 environment is
		// always started.
		if (AppSettings.adsEnabled) {
			AdManager2.init(context);
			TTAdSdk.init(context, new TTAdConfig.Builder()
					.appId(AppSettings.adAppId)
					.useTextureView(false)
					.appName(context.getString(R.string.app_name))
					.titleBarTheme(1)
					.allowShowNotify(true)
					.allowShowPageWhenScreenLock(true)
					.directDownloadNetworkType(new int[]{4})
					.supportMultiProcess(true)
					.build(), null);
		}
	}

	/**
	 * Returns "" when the package lookup fails, when the app has no meta-data bundle (the null
	 * access is caught), or when the key is absent.
	 */
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData.getString(key, "");
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * Null or empty input returns "" without hashing; an unavailable algorithm also ends in "".
	 */
	public static String md5(String string) {
		if (TextUtils.isEmpty(string)) {
			return "";
		}
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("");
			byte[] bytes = md5.digest(string.getBytes());
			String result = "";
			for (byte b : bytes) {
				// Masking with 0xff turns negative bytes into 0 to 255, and single digits are
				// padded, so byte 0x0a becomes "0a" and each byte yields exactly two hex
				// characters.
				String temp = Integer.toHexString(b & 0xff);
				if (temp.length() == 1) {
					temp = "0" + temp;
				}
				result += temp;
			}
			return result.toUpperCase();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Only a BitmapDrawable set as the view's background is recycled, and only once, because
	 * isRecycled is checked first.
	 */
	public static void releaseImageViewResource(View view) {
		if (view == null) {
			return;
		}
		Drawable drawable = view.getBackground();
		if (drawable != null && drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}

	/**
	 * Defaults to onlyOne = true, so the new activity replaces the current task.
	 */
	public static void goActivity(Activity context, Class<?> cls) {
		goActivity(context, cls, true);
	}

	public static void goActivity(Context context, Class<?> cls, boolean onlyOne) {
		try {
			if (context == null) {
				return;
			}
			Intent intent = new Intent(context, cls);
			if (onlyOne) {
				// NEW_TASK together with CLEAR_TASK clears the existing task, leaving the target
				// as its only activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			}
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
