/*
 * Click handler that copies an EditText's current text to the system clipboard and then shows a
 * short confirmation toast.
 */
package app.ads.webview;

import strings.StringLookup;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class CopyClickListener implements View.OnClickListener {

    final Activity activity;
    final EditText editText;

    CopyClickListener(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    // 实现具体的剪贴板操作
    @Override
    public void onClick(View v) {
        // The looked-up service name must resolve to the clipboard service; otherwise the cast or
        // the next line fails.
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(StringLookup.lookup(""));
        // The text is read at click time, so the latest edit is copied. It is used both as the
        // clip's label and as its content.
        cmb.setPrimaryClip(ClipData.newPlainText(editText.getText(), editText.getText()));
        Toast.makeText(activity, StringLookup.lookup(""), Toast.LENGTH_SHORT).show();
    }
}
