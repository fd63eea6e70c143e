/*
 * Keeps a process-wide handle to the application and main-thread data that other code reads
 * through static getters and fields. On process start it sets up the download library, optional
 * analytics pre-initialisation, app settings and the ad helper. The statics are only set in
 * onCreate, so getInstance throws IllegalStateException if called before that, and getHandler,
 * getMainThreadId and displayDensity read null or zero until then.
 */
package app.browser;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.multidex.MultiDex;

import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.commonsdk.UMConfigure;

import app.ads.webview.AppHelper;

public class BrowserApplication extends Application {

	private static BrowserApplication instance;
	private static Handler mainHandler;
	private static int mainThreadId;
	public static boolean videoFullScreen = false;
	public static float displayDensity;
	public static boolean videoPortrait=true;
	public static int videoFullScreenCode=332341;
	public static int rewardAdCode=33231;
	public static int loadUrlCode=33221;
	public static Handler getHandler() {
		return mainHandler;
	}

	public static Context getContext() {
		return getInstance();
	}

	public static int getMainThreadId() {
		return mainThreadId;
	}

	public static BrowserApplication getInstance() {
		if (instance == null) {
			throw new IllegalStateException();
		}
		return instance;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// attachBaseContext runs before onCreate, so classes in secondary dex files can load
		// before anything below uses them.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		FileDownloader.init(getApplicationContext());
		// Analytics pre-init is skipped when no app key is configured.
		if (!AppSettings.umengAppKey.equals("")) 
		UMConfigure.preInit(this, AppSettings.umengAppKey,getString(R.string.fbhajdadefg));
		AppSettings.init();
		instance = this;
		mainThreadId=android.os.Process.myTid();
		// A Handler built without a Looper binds to the calling thread's looper, which here is the
		// main thread, the same thread whose id was just stored.
		mainHandler=new Handler();
		displayDensity=getResources().getDisplayMetrics().density;
		AppHelper.initApp(this);
	}
}
