/*
 * Handles image saving for the web view. It checks or requests the storage permission and, on
 * success, hands over to AppHelper to set up the folder that later saves write into. It installs a
 * long-press listener that offers saving, and it downloads an image url on a new thread, reporting
 * each result with a toast.
 */
package app.ads.webview;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.browser.R;

public class ImageHelper {

    /**
     * Same as passing true: asks for the permission when it is missing.
     */
    public static void givePermission(Activity activity) {
        givePermission(activity, true);
    }

    /**
     * With the storage permission the download folder is set up; without it, the permission is asked for when
     * {@code request} is set.
     */
    public static void givePermission(Activity activity, boolean request) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            AppHelper.permissionSuccessByExternalStorage(activity);
        } else if (request) {
            // Request code 1 identifies this request in the activity's permission result callback.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
        }
    }

    /** A long press on an image of the page offers to save it. */
    public static void saveBitmap(Activity activity, WebView webView) {
        webView.getView().setOnLongClickListener(new ImageLongClickListener(webView, activity));
    }

    /** Saves the image at {@code url} into the download folder, off the UI thread. */
    public static void saveBitmap(final Activity activity, final String url, int which) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // decorPath and the local name are joined by plain concatenation, with no
                // separator added here.
                File file = new File(AppHelper.decorPath + AppHelper.getLocalName(url));
                String message;
                try {
                    file.getParentFile().mkdirs();
                    try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                        // Copies in 8 KB blocks until read returns -1; try-with-resources closes
                        // both streams even when the copy fails.
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                    message = activity.getString(R.string.file_saved_to, file.getPath());
                } catch (Exception e) {
                    message = activity.getString(R.string.save_failed);
                }
                AppHelper.showToast(activity, message);
            }
        }).start();
    }
}
