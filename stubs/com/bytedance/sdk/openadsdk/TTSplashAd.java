/* Stand-in for the Pangle ad SDK (not served by any registry): every load answers "no ad" unless a test has called TTAdSdk.fillForTests(true); then it fills with a blank view. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {
    static final long DURATION_MS = 5000;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTSplashAd(Context context) {
        view = new View(context);
        view.setBackgroundColor(Color.LTGRAY);
    }

    public View getSplashView() {
        return view;
    }

    /** Tapping the blank splash skips it; otherwise its time runs out after five seconds. */
    public void setSplashInteractionListener(final AdInteractionListener listener) {
        listener.onAdShow(view, 0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacksAndMessages(null);
                listener.onAdSkip();
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdTimeOver();
            }
        }, DURATION_MS);
    }
}
