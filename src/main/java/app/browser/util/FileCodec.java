/*
 * Turns Base64 text into a file. The whole decoded array is held in memory and written in one
 * call, replacing any file already at the path.
 */
package app.browser.util;

import android.util.Base64;

import java.io.FileOutputStream;
import java.io.IOException;

public class FileCodec {
    /** Writes the bytes that {@code base64Code} encodes into the file at {@code path}. */
    public static void DecodeFile(String base64Code, String path) throws IOException {
        byte[] bytes = Base64.decode(base64Code, Base64.DEFAULT);
        // The stream is closed by try-with-resources even when the write throws.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(bytes);
        }
    }
}
