/*
 * Builds a floating browser panel from the floating_web_view layout and puts a SwipeWebView at the
 * bottom of its container. It also wires the search bar and the mic icon to listeners. The
 * constructor takes the context as the Activity and, when it is a MainActivity, as the host whose
 * fullscreen flag sets the web view's top margin. onTouch lets the view it is attached to be
 * dragged by changing that view's FrameLayout margins. It consumes events only once the finger has
 * moved past a small slop.
 */
package app.browser.web;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.browser.MainActivity;
import app.browser.R;

/**
 * 完全浮动的小窗口
 * <p>
 * 可直接加入到主页面
 */
public class FloatingWebView extends Activity implements View.OnTouchListener {

    public FrameLayout rootView;
    SwipeWebView webView;
    public Activity activity;
    public MainActivity host;
    private RelativeLayout webContainer;
    private ImageView micIcon;
    private View searchBackground;
    private ProgressBar progressBar;
    public String url;


    /**
     * 判断是否需要拦截触摸事件
     */
    boolean isDragging;
    /**
     * 拖动窗口时，触摸点相对于拖动图标的偏移量
     */
    private int touchOffsetX, touchOffsetY;
    /**
     * 手指按下时的x,y值
     */
    private int downX, downY;

    /**
     * ctx must be an Activity, or the cast throws. For other activities host stays null, which
     * makes setFullScreenWebViewLayoutParam do nothing.
     */
    public FloatingWebView(Context ctx) {
        activity = (Activity) ctx;
        if (ctx instanceof MainActivity) {
            host = (MainActivity) ctx;
        }
        initView();
    }

    public View getView() {
        // Tagging the root with this object lets code that holds only the view get back to its
        // FloatingWebView.
        rootView.setTag(this);
        return rootView;
    }


    public View initView() {
        rootView = (FrameLayout) LayoutInflater.from(activity)
                .inflate(R.layout.floating_web_view, null);
        micIcon = rootView.findViewById(R.id.mike_icon);
        searchBackground = rootView.findViewById(R.id.rl_searchbg);
        progressBar = rootView.findViewById(R.id.progressbar);
        progressBar.setVisibility(View.VISIBLE);

        webContainer = rootView.findViewById(R.id.rl_webview_root);

        webView = new SwipeWebView(activity);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(lp);
        // Index 0 places the web view under the container's other children, so they draw on top of
        // it.
        webContainer.addView(webView, 0);

        // host is already set at this point, because the constructor assigns it before calling
        // initView.
        setFullScreenWebViewLayoutParam();

        searchBackground.setOnClickListener(new ShowSearchClickListener(this));
        micIcon.setOnClickListener(new ReloadClickListener(this));

        // Long presses on the container go to the activity's context-menu callbacks.
        activity.registerForContextMenu(webContainer);
        return rootView;
    }

    public void setFullScreenWebViewLayoutParam() {

        int toolbarHeight = activity.getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        // Without a MainActivity host the MATCH_PARENT params from initView are kept, with no top
        // margin.
        if (host == null) return;

        if (host.isFullScreenMode()) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.topMargin = 0;
            webView.setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Outside fullscreen the page starts below the title bar, offset by the bar's pixel
            // height.
            lp.topMargin = toolbarHeight;
            webView.setLayoutParams(lp);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        // Masking drops the pointer index, so multi-touch variants match the plain action codes.
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
                // Records where the finger sits relative to the view's left and top margins, so
                // the view keeps that offset while it moves. For example, a touch at raw (300,
                // 400) with margins (100, 150) gives offsets (200, 250).
                touchOffsetX = x - params.leftMargin;
                touchOffsetY = y - params.topMargin;
                downX = x;
                downY = y;
                isDragging = false;

                break;

            case MotionEvent.ACTION_MOVE:
                FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) v.getLayoutParams();
                // Continuing the example, a move to (320, 410) sets the margins to (120, 160).
                params2.leftMargin = x - touchOffsetX;
                params2.topMargin = y - touchOffsetY;
                // Fixed negative right and bottom margins are written on every move, together with
                // the new left and top.
                params2.rightMargin = -250;
                params2.bottomMargin = -250;
                v.setLayoutParams(params2);

                // A move of more than 10 pixels on either axis from the down point counts as a
                // drag. (320, 410) is 20 pixels across, so it is one.
                if (Math.abs(x - downX) > 10 || Math.abs(y - downY) > 10) {
                    isDragging = true;
                }
                rootView.invalidate();
                break;
        }
        // isDragging is reset only on ACTION_DOWN, so after a drag the up event is consumed too. A
        // tap returns false, and its events reach other handlers.
        if (isDragging) {
            return true;
        }
        return false;
    }



    final void showSearch(String text) {

    }

    public SwipeWebView getWebView() {
        return webView;
    }

}
