/*
 * Turns a byte array into its MD5 digest written as lower-case hex, two characters per byte.
 */
package app.ads.webview;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {
    /** The MD5 digest of the bytes as lower-case hex. */
    public static String getMessageDigest(byte[] buffer) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(buffer)) {
                // Masking with 0xff makes byte -1 print as ff, and %02x pads 0x0a to 0a, so the
                // result is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
