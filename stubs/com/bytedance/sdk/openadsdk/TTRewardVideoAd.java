/* Stand-in for the Pangle ad SDK (not served by any registry): every load answers "no ad" unless a test has called TTAdSdk.fillForTests(true); then it fills with a blank view. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verify, int amount, String name, int code, String message);

        void onSkippedVideo();

        void onRewardArrived(boolean verify, int type, Bundle extra);
    }

    private final Context context;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener interactionListener) {
        listener = interactionListener;
    }

    /** Shows the blank "video" in a dialog; closing the dialog closes the ad. */
    public void showRewardVideoAd(Activity activity) {
        View view = new View(context);
        view.setBackgroundColor(Color.DKGRAY);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
        dialog.show();
        // Only onAdShow and onAdClose are ever sent here, never the onVideoComplete,
        // onRewardVerify or onRewardArrived that Pangle sends once the video is watched.
        if (listener != null) {
            listener.onAdShow();
        }
    }
}
