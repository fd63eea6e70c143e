/*
 * Requests one express ad and, when it arrives, attaches its view to the activity's content as a
 * wrap-sized overlay at the bottom end corner. Each show call creates its own FloatAd listener
 * holding the activity, so separate requests share no state. Load errors are ignored and then
 * nothing appears.
 */
package app.ads.webview;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/** An express ad floating in the lower corner of the activity. */
public class FloatAd implements TTAdNative.NativeExpressAdListener {
    /**
     * The activity whose content view receives the ad once it loads.
     */
    private final Activity activity;

    private FloatAd(Activity activity) {
        this.activity = activity;
    }

    /** Asks for the ad of {@code codeId}; the other two values are not read. */
    public static void show(Activity activity, String codeId, String extra, boolean flag) {
        TTAdSdk.getAdManager().createAdNative(activity)
                .loadNativeExpressAd(new AdSlot.Builder().setCodeId(codeId).build(), new FloatAd(activity));
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads != null && !ads.isEmpty()) {
            TTNativeExpressAd ad = ads.get(0);
            // Rendering starts before the view is attached, and only the first ad of the list is
            // used.
            ad.render();
            activity.addContentView(ad.getExpressAdView(), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.END));
        }
    }
}
