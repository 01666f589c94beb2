/*
 * One shared instance; each show method only sets the given container or AdView to GONE, so the
 * slot takes no layout space and nothing is loaded.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

/**
 * This build shows no ads: the ad slots are hidden.
 */
public class AdsManager {
    private static final AdsManager INSTANCE = new AdsManager();

    public static AdsManager getInstance() {
        return INSTANCE;
    }

    public void showNativeAd(Activity activity, FrameLayout container) {
        container.setVisibility(View.GONE);
    }

    public void showBannerAd(Activity activity, AdView adView) {
        adView.setVisibility(View.GONE);
    }
}
