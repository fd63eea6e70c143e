/*
 * Returns false for every touch, so the view it is attached to still handles the event normally.
 */
package app.browser;

import android.view.MotionEvent;
import android.view.View;

/** Lets the touch through. */
class EditTouchListener implements View.OnTouchListener {
    final MainActivity mainActivity;

    EditTouchListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
