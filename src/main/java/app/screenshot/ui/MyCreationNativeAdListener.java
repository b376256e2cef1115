/*
 * Receives a loaded unified native ad for a MyCreationActivity and inflates view_native_ad.
 * MyCreationActivity.populateNativeAdViewFor fills it with the ad's content, and it becomes the
 * only child of the given container.
 */
package app.screenshot.ui;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quavivel.screenshotcapture.MyCreationActivity;
import com.quavivel.screenshotcapture.R;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class MyCreationNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final MyCreationActivity activity;
    public final LinearLayout container;

    public MyCreationNativeAdListener(MyCreationActivity activity, LinearLayout linearLayout) {
        this.activity = activity;
        this.container = linearLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // With a null parent the view gets no layout params yet; the container's defaults apply
        // once it is added.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.view_native_ad, null);
        MyCreationActivity.populateNativeAdViewFor(activity, nativeAd, unifiedNativeAdView);
        // Clearing old children first ensures a newly loaded ad replaces the previous one rather
        // than piling up.
        container.removeAllViews();
        container.addView(unifiedNativeAdView);
    }
}
