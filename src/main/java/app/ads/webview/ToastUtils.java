/*
 * Static toast helpers: the overloads fill in a default length and gravity. All of them except the
 * yOffset variant end in show, which reuses one shared Toast so a new message replaces the one
 * already showing. The int overloads resolve the string resource first. The yOffset overload
 * instead builds a fresh toast from a custom inflated layout.
 */
package app.ads.webview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.browser.R;

/**
 * toast封装
 */

public class ToastUtils {


    public static void showToast(Context context, int resId) {
        showToast(context, Toast.LENGTH_SHORT, resId);
    }

    public static void showToast(Context context, String message) {
        // A string message gets LENGTH_LONG and centered gravity here, unlike the resource
        // variant, which is short and at the bottom.
        showToast(context, Toast.LENGTH_LONG, message, Gravity.CENTER);
    }

    public static void showLongToast(Context context, int resId) {
        showToast(context, Toast.LENGTH_LONG, resId);
    }

    public static void showLongToast(Context context, String message) {
        showToast(context, Toast.LENGTH_LONG, message, Gravity.CENTER);
    }

    public static void showLongToast(Context context, String message, int gravity) {
        showToast(context, Toast.LENGTH_LONG, message, gravity);
    }


    public static void showToast(final Context context, final int length, final int resId) {
        showToast(context, length, context.getString(resId), Gravity.BOTTOM);
    }

    public static void showToastMsg(final Context context, final int length, final String msg) {
        showToast(context, length, msg, Gravity.BOTTOM);
    }

    public static void showToast(final Context context, final int length, final String msg, int gravity) {
        show(context, msg, length, gravity);
    }

    public static void showToast(final Context context, final int length, final String msg, int gravity, int yOffset) {
        Toast toast = Toast.makeText(context, msg, length);
        View toastView = RelativeLayout.inflate(context, R.layout.faiaccajeec, null);
        TextView toast_name = toastView.findViewById(R.id.toast_name);
        toast.setView(toastView);

        toast_name.setText(msg);

        // Only this overload applies a vertical offset; the horizontal offset is always 0.
        toast.setGravity(gravity, 0, yOffset);
        toast.show();
    }

    /**
     * Shared across calls and created once from the application context.
     */
    static Toast toast;

    public static void show(final Context context, final String msg, final int length, int gravity) {
        try {
            // Once it exists, the toast is only updated through setText, setDuration and
            // setGravity, so repeated calls change one toast instead of stacking new ones.
            if (toast != null)
                toast.setText(msg);
            else toast = Toast.makeText(context.getApplicationContext(), msg, length);
            toast.setDuration(length);
            toast.setGravity(gravity, 0, 0);
            toast.show();
        } catch (Exception e) {
            // If any step throws, for example when called from a thread without a Looper, a plain
            // toast is posted through AppConfig.runInMainThread instead.
            AppConfig.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, length).show();
                }
            });
        }
    }


}
