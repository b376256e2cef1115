/*
 * Renders a newly loaded native ad. It inflates the ad layout, lets the home activity fill that
 * view from the ad, then replaces everything in the given container with it, so each new ad
 * replaces the one before.
 */
package app.screenshot.ui;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quavivel.screenshotcapture.R;
import com.quavivel.screenshotcapture.new_Home_Activity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final new_Home_Activity activity;
    public final LinearLayout container;

    public NativeAdLoadedListener(new_Home_Activity activity, LinearLayout linearLayout) {
        this.activity = activity;
        this.container = linearLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // The view is inflated with no parent, so it gets no layout params from the container
        // until addView.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        new_Home_Activity.populateNativeAdView(activity, nativeAd, unifiedNativeAdView);
        container.removeAllViews();
        container.addView(unifiedNativeAdView);
    }
}
