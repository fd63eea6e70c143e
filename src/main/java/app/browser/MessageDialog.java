/*
 * Builds a window without a system title from the message_dialog layout and drives its own views.
 * The setters fill the title, icon, message and buttons and return the dialog so calls can be
 * chained. Button clicks go to PositiveClickListener and DialogDismissListener, which receive this
 * dialog, and the caller's listeners are kept in package-visible fields for them.
 */
package app.browser;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/** The app's own dialog: a title with an optional icon, a message and up to two buttons. */
public class MessageDialog extends Dialog {
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;
    private final TextView titleView;
    private final TextView messageView;
    private final Button positiveButton;
    private final Button negativeButton;

    public MessageDialog(Context context) {
        super(context);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.message_dialog);
        titleView = findViewById(R.id.dialog_title);
        messageView = findViewById(R.id.dialog_message);
        positiveButton = findViewById(R.id.dialog_positive);
        negativeButton = findViewById(R.id.dialog_negative);
        positiveButton.setOnClickListener(new PositiveClickListener(this));
        negativeButton.setOnClickListener(new DialogDismissListener(this));
    }

    public MessageDialog setTitleEx(String title) {
        titleView.setText(title);
        return this;
    }

    public MessageDialog setMessageEx(String message) {
        messageView.setText(message);
        return this;
    }

    public MessageDialog setTitleIcon(int resId) {
        // The drawable sits left of the title text; passing 0 shows none.
        titleView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        return this;
    }

    public MessageDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        positiveButton.setText(text);
        // A button becomes visible only through its setter, so a button never set keeps the
        // visibility the layout gives it.
        positiveButton.setVisibility(View.VISIBLE);
        positiveListener = listener;
        return this;
    }

    public MessageDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setVisibility(View.VISIBLE);
        negativeListener = listener;
        return this;
    }
}
