/*
 * Tests the camera by opening it and releasing it straight away. A null from open, or any runtime
 * error, counts as unusable.
 */
package app.web.browser.scanner.activity;

import android.hardware.Camera;

public class CameraChecker {
    /** Whether the camera opens. */
    public static boolean isCameraCanUse() {
        try {
            Camera camera = Camera.open();
            if (camera == null) {
                return false;
            }
            camera.release();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
