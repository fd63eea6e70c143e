/*
 * Long-click handler that reports every long press as consumed and does nothing else, so no
 * default long-press handling follows.
 */
package app.browser;

import android.view.View;

class ConsumeLongClickListener implements View.OnLongClickListener {
    final MainActivity mainActivity;

    ConsumeLongClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
