package app.browser;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/** The exit dialog that also shows an ad. */
public class ExitAdDialog extends MessageDialog {

    public ExitAdDialog(Activity activity) {
        super(activity);
    }

    public void setAd(TTNativeExpressAd ad) {
        View adView = ad.getExpressAdView();
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        ViewGroup container = findViewById(R.id.dialog_ad);
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
    }
}
