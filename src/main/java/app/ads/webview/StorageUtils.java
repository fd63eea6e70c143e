/*
 * True only when the primary external storage is mounted for reading and writing.
 */
package app.ads.webview;

import android.os.Environment;

public class StorageUtils {
    public static boolean externalMemoryAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
