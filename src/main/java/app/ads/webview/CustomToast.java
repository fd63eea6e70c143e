/*
 * A toast subclass whose constructor inflates a custom layout and keeps that layout's TextView, so
 * setText writes into it. The static showToast overloads do not build a CustomToast. Each one
 * forwards text or a string resource to ToastUtils.showLongToast, so the display length is set
 * there, whatever duration is passed.
 */
package app.ads.webview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.browser.R;

public class CustomToast extends Toast {

    private static CustomToast cachedToast;
    private static CustomToast secondaryCachedToast;
    TextView textView;

    public CustomToast(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.faiaccajeec, null);
        // The inflated layout must contain toast_name; otherwise textView is null and setText
        // fails.
        textView = view.findViewById(R.id.toast_name);
        setView(view);
    }

    // 显示Toast的方法
    public static void showToast(Context context, String text, int duration) {
        // Delegates to the four-argument form with flag set to true.
        showToast(context, text, duration, true);
    }

    // 增加一个布尔值参数，目前该参数没有实际用途
    public static void showToast(Context context, String text, int duration, boolean flag) {
        ToastUtils.showLongToast(context, text);
    }

    public static void showToast(Context context, int resId, int duration) {
        showToast(context, resId, duration, true);
    }

    // 增加一个布尔值参数，目前该参数没有实际用途
    public static void showToast(Context context, int resId, int duration, boolean flag) {
        ToastUtils.showLongToast(context, resId);
    }

    // 重写setText方法，用于设置Toast显示的文本内容
    @Override
    public void setText(CharSequence s) {
        // Overridden because setView replaced the default toast view, so the text has to go to the
        // custom TextView.
        textView.setText(s);
    }
}
