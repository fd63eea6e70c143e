/*
 * A web view that decides for each gesture whether its parent may take over touches: moves that
 * start in the leftmost fifth of the screen are released to the parent, and all others stay with
 * this view. It also runs a 120 ms float animation between 1 and 0 whenever the shown state
 * changes. It reports horizontal scrollability from its scroll offset and range.
 */
package app.browser.web;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.ads.webview.AppWebView;
import app.ads.webview.AppHelper;
import app.browser.MainActivity;

public class SwipeWebView extends AppWebView {
    private ValueAnimator animator;
    private float downX;
    private float downY;
    private boolean shown = true;
    public MainActivity webViewPage;
    public int parentIndex = -1;
    int edgeThreshold = 50;
    protected int pageHeight;
    RelativeLayout container;
    View headView;
    private OnTouchListener touchListener;

    public SwipeWebView(Context context) {
        super(context);
    }

    public SwipeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    public SwipeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Parent interception is blocked up front, so the parent gets events only after a later
        // move releases them.
        requestDisallowInterceptTouchEvent(true);
        if (touchListener != null) {touchListener.onTouch(this, event);}
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                downX = event.getRawX();

                break;
            case MotionEvent.ACTION_MOVE:
                // With a screen width of 1080 the edge zone is 216 pixels, so a press at x=100
                // lets the parent intercept the move.
                float width = 1f * AppHelper.screenWidth / 5;
                // left
                if (downX < width) {
                    requestDisallowInterceptTouchEvent(false);

                } else {
                    requestDisallowInterceptTouchEvent(true);
                }

                break;

        }

        return super.dispatchTouchEvent(event);
    }

    public void setTwoHead(RelativeLayout container, View headView) {
        this.container = container;
        this.headView = headView;
        // The runnable is posted to run later on the container's queue rather than immediately.
        container.post(new SizeInitRunnable(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void anim(final boolean show) {
        // Repeated calls with the same state do nothing, so the animation restarts only on a real
        // change.
        if (shown == show) {
            return;
        }
        // A running animation is cancelled first, so only the newest one drives updates.
        if (animator != null) {
            if (animator.isRunning()) {
                animator.cancel();
            }
            animator = null;
        }
        this.shown = show;


        // Showing animates from 1 to 0 and hiding from 0 to 1.
        float startFloat = show ? 1.0f : 0;
        float endFloat = show ? 0 : 1.0f;


        animator = ValueAnimator.ofFloat(startFloat, endFloat);


        container.requestLayout();
        animator.addUpdateListener(new TranslateUpdateListener(this));
        animator.setDuration(120).start();


    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }


    @Override
    public boolean canScrollHorizontally(int direction) {
        final int offset = computeHorizontalScrollOffset();
        // With a range of 500, an offset of 499 reports no room to the right because of the minus
        // one.
        final int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        if (range == 0) {
            return false;
        }
        if (direction < 0) {
            return offset > 0;
        } else {
            return offset < range - 1;
        }
    }

    public void setWebViewPage(MainActivity page) {
        webViewPage = page;
    }

    public void setParent(int index) {
        parentIndex = index;
    }

    public void setOnTouchListenerWebview(OnTouchListener onTouchListener) {
        this.touchListener = onTouchListener;
    }
}
