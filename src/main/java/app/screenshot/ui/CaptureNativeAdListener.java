/*
 * On each loaded unified native ad, this inflates view_native_ad and passes it with the ad to
 * CaptureImageActivity.populateAdView to be filled. The filled view is then swapped into the
 * container supplied at construction as its only child.
 */
package app.screenshot.ui;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quavivel.screenshotcapture.CaptureImageActivity;
import com.quavivel.screenshotcapture.R;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class CaptureNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final CaptureImageActivity activity;
    public final LinearLayout container;

    public CaptureNativeAdListener(CaptureImageActivity activity_CaptureImage, LinearLayout linearLayout) {
        this.activity = activity_CaptureImage;
        this.container = linearLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // No parent is passed, so layout params come from the container's defaults when the view
        // is added below.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.view_native_ad, null);
        CaptureImageActivity.populateAdView(this.activity, nativeAd, unifiedNativeAdView);
        // Removing old children first keeps exactly one ad in the container, even when ads load
        // repeatedly.
        this.container.removeAllViews();
        this.container.addView(unifiedNativeAdView);
    }
}
