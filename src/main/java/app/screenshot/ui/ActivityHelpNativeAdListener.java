/*
 * When a unified native ad arrives, this inflates the view_native_ad layout and has
 * Activity_Help.populateNativeAdViewFor fill it from the ad. It then makes that view the sole
 * child of the container given at construction.
 */
package app.screenshot.ui;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quavivel.screenshotcapture.Activity_Help;
import com.quavivel.screenshotcapture.R;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class ActivityHelpNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Activity_Help activity;
    public final LinearLayout container;

    public ActivityHelpNativeAdListener(Activity_Help activity_Help, LinearLayout linearLayout) {
        this.activity = activity_Help;
        this.container = linearLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Inflated with a null parent, so the view has no layout params until addView gives it the
        // container's defaults.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.view_native_ad, null);
        Activity_Help.populateNativeAdViewFor(this.activity, nativeAd, unifiedNativeAdView);
        // Clearing first means a later ad replaces the earlier one rather than stacking under it.
        this.container.removeAllViews();
        this.container.addView(unifiedNativeAdView);
    }
}
