/* Stand-in for the Pangle ad SDK (not served by any registry): every load answers "no ad" unless a test has called TTAdSdk.fillForTests(true); then it fills with a blank view. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class TTNativeExpressAd implements TTNativeAd {
    private final View view;
    private AdInteractionListener listener;

    TTNativeExpressAd(Context context) {
        view = new View(context);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinimumWidth(300);
        view.setMinimumHeight(150);
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(AdInteractionListener interactionListener) {
        listener = interactionListener;
    }

    public void render() {
        if (listener != null) {
            listener.onAdShow(this);
        }
    }

    public void showInteractionExpressAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.show();
    }
}
