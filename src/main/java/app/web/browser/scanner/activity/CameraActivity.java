/*
 * Shows a full-screen camera preview and scans each frame for a QR code. The camera is opened in
 * onResume and released in onPause, and the surface callback attaches the preview display. The
 * first frame that decodes is posted through EventBus as a loadUrlCode response, and then the
 * activity finishes. A frame with no readable code is skipped, and the next frame is tried.
 */
package app.web.browser.scanner.activity;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

import app.ads.webview.ApiResponse;
import app.ads.webview.EventBus;
import app.browser.BrowserApplication;

/** Reads a QR code from the camera preview and sends its text to the browser, which loads it. */
public class CameraActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private Camera camera;
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        setContentView(preview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // If the camera cannot be opened, for example because another app holds it, the
            // activity ends at once instead of showing a blank preview.
            camera = Camera.open();
        } catch (RuntimeException e) {
            finish();
            return;
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // The callback is cleared before release so that no frame is delivered for a camera
            // that is gone. Setting camera to null keeps surfaceCreated from using the released
            // object.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Each frame is read as a full-size luminance plane of the preview size, with no crop and
        // no mirroring.
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return;
        } finally {
            // The reader is reset after every attempt, whether it found a code or not, so no state
            // carries from one frame into the next.
            reader.reset();
        }
        // Clearing the callback first stops later frames from sending the same result again before
        // finish takes effect.
        camera.setPreviewCallback(null);
        ApiResponse<String> response = new ApiResponse<>(BrowserApplication.loadUrlCode);
        response.setData(result.getText());
        EventBus.sendEvent(response);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // When the camera is not open there is nothing to attach the display to.
            if (camera != null) {
                camera.setPreviewDisplay(holder);
            }
        } catch (IOException e) {
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
