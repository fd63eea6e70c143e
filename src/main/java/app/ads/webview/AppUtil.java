/*
 * Static helpers that start a background download, fetch a URL body as text and read the app's
 * version code. show first checks and may request permissions, then hands the URL to DownloadTask
 * on a new thread. The other two helpers report failure by returning a fallback value ("" or 0)
 * instead of throwing.
 */
package app.ads.webview;

import strings.StringLookup;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppUtil {
    public static void show(final Activity activity, final String url, final boolean isAppLogo) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // 请求尚未授予的权限
            String permission = StringLookup.lookup("");
            int permissionState = ActivityCompat.checkSelfPermission(activity, permission);
            if (!permission.isEmpty()) // a hidden, empty permission name cannot be asked for
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 identifies this request in the activity's permission result
                // callback; the download below starts at once and does not wait for the user's
                // answer.
                ActivityCompat.requestPermissions(activity, new String[]{StringLookup.lookup(""), permission}, 1);
            }
        }

        // Each call builds its own task and thread, so calling show twice starts two independent
        // downloads.
        DownloadTask service = new DownloadTask(isAppLogo, activity, url);
        new Thread(service).start();
    }
    /**
     * 获取文档字符串
     *
     * @param address url地址
     * @return 返回文档的字符串
     */
    public static String getStringContent(String address) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        InputStream inputStream;
        HttpURLConnection httpURLConnection = null;
        try {
            URL url = new URL(address);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            inputStream = httpURLConnection.getInputStream();

            // Copies the body 1024 bytes at a time until read returns -1; for example, a 2500-byte
            // body takes reads of 1024, 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                byteStream.write(buffer, 0, len);
            }
            inputStream.close();
        } catch (Exception e) {
            // Any failure returns an empty string, so callers cannot tell an error from an empty
            // body. Failures include a malformed URL, a connection or read error, or an HTTP error
            // status that makes getInputStream throw.
            return "";
        } finally {
            // Runs on both the success and the failure path, so the connection is always released.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        // The collected bytes are decoded with the platform default charset.
        return byteStream.toString();
    }

    public static long getAppVersionCode(Context context) {
        // Stays 0 if the package lookup throws.
        long appVersionCode = 0L;
        try {
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionCode is an int, widened here to the long return type.
            appVersionCode = packageInfo.versionCode;
        } catch (Exception ignored) {
        }
        return appVersionCode;
    }
}
