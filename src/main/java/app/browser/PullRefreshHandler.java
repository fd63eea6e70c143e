/*
 * Connects the pull-to-refresh frame to the activity's web view. The library calls
 * checkCanDoRefresh before a pull starts and onRefreshBegin once it is released.
 */
package app.browser;

import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/** Pulling the page down reloads it. */
class PullRefreshHandler implements PtrHandler {
    final MainActivity mainActivity;
    final PtrClassicFrameLayout frameLayout;

    PullRefreshHandler(MainActivity mainActivity, PtrClassicFrameLayout frameLayout) {
        this.mainActivity = mainActivity;
        this.frameLayout = frameLayout;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Uses the library's default test, which allows a pull only when the content can be pulled
        // down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (mainActivity.webView != null) {
            mainActivity.webView.reload();
        }
        // Called at once, even with no web view, so the header never stays in its refreshing
        // state. It does not wait for the reload to finish.
        frameLayout.refreshComplete();
    }
}
