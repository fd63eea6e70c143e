/*
 * Draws on its own thread while the surface exists. surfaceCreated starts a fresh RenderThread for
 * this view, and surfaceDestroyed stops it and then waits for it to end before returning. The stop
 * flags are changed under the static renderLock.
 */
package app.ads.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/** A SurfaceView that a RenderThread draws while its surface lives: the background, then a subclass's frame. */
public abstract class RenderView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Static, so every RenderView shares this same lock.
     */
    static final Object renderLock = new Object();
    public boolean renderEnabled = true;
    private RenderThread renderThread;

    public RenderView(Context context) {
        this(context, null);
    }

    public RenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /** Draws one frame, {@code millisPassed} after drawing began. */
    protected abstract void render(Canvas canvas, long millisPassed);

    /**
     * Subclasses may override this to replace the default white fill.
     */
    protected void doDrawBackground(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        renderThread = new RenderThread(this);
        renderThread.setRun(true);
        // A new thread is made for each surface, because a Java Thread that has finished cannot be
        // started again.
        renderThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (renderLock) {
            renderThread.setRun(false);
            renderThread.exited = true;
        }
        try {
            // Waiting keeps surfaceDestroyed from returning while the thread may still be drawing;
            // an interrupt restores the flag instead of dropping it.
            renderThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
