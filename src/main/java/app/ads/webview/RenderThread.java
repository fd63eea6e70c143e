/*
 * Drawing loop for a RenderView surface. About every 16 ms, while running and not paused, it locks
 * the canvas, draws the background, renders if enabled and posts the frame. Drawing and the pause
 * wait both hold the static RenderView.renderLock, so code that clears paused must call notify on
 * that lock to wake the thread. Setting exited ends the loop.
 */
package app.ads.webview;

import strings.StringLookup;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import java.lang.ref.WeakReference;

class RenderThread extends Thread {
    /**
     * 16 ms of sleep per frame gives at most about 60 frames per second, fewer when drawing takes
     * time.
     */
    private static final long FRAME_DELAY_MS = 16L; // 渲染时间间隔
    /**
     * Held weakly so this thread does not keep a destroyed view in memory.
     */
    private WeakReference<RenderView> renderViewRef;
    boolean running = false;
    boolean exited = false;
    boolean paused = false;

    public RenderThread(RenderView renderView) {
        super(StringLookup.lookup(""));
        renderViewRef = new WeakReference<>(renderView);
    }

    private SurfaceHolder getSurfaceHolder() {
        return getRenderView() != null ? getRenderView().getHolder() : null;
    }

    private RenderView getRenderView() {
        return renderViewRef.get();
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis(); // 获取当前时间

        while (!exited) {
            synchronized (RenderView.renderLock) {
                // A loop rather than an if, so a spurious wakeup or a caught interrupt re-checks
                // paused before drawing.
                while (paused) {
                    try {
                        RenderView.renderLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                if (this.running) {
                    // Once the view has been collected, running is cleared and the thread just
                    // sleeps until exited is set.
                    if (getSurfaceHolder() == null || getRenderView() == null) {
                        this.running = false;
                    } else {
                        Canvas canvas = getSurfaceHolder().lockCanvas();
                        // lockCanvas returns null while the surface is not ready, and that frame
                        // is skipped.
                        if (canvas != null) {
                            getRenderView().doDrawBackground(canvas);

                            if (getRenderView().renderEnabled) {
                                // Elapsed time counts from thread start and includes paused time;
                                // for example, 1000 ms after start, render receives 1000.
                                getRenderView().render(canvas, System.currentTimeMillis() - startTime); // 传递渲染时间
                            }
                            getSurfaceHolder().unlockCanvasAndPost(canvas);
                        }
                    }
                }
            }
            try {
                // The sleep is outside the synchronized block, so other threads can take
                // renderLock between frames.
                Thread.sleep(FRAME_DELAY_MS); // 控制渲染帧率
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void setRun(boolean status) {
        this.running = status;
    }

}
