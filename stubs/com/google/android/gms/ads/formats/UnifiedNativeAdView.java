// Stand-in for the ad SDK, which cannot be had here: only the members the app calls; loads answer "no fill".
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;


/** A plain FrameLayout that holds the asset views of one native ad. */
public class UnifiedNativeAdView extends FrameLayout {
    private View headlineView, bodyView, callToActionView, iconView, priceView, starRatingView, storeView, advertiserView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Media and image views are dropped here, while the real view keeps them as ad assets.
     */
    public void setMediaView(MediaView v) { }
    public void setImageView(View v) { }
    public void setHeadlineView(View v) { headlineView = v; }
    public void setBodyView(View v) { bodyView = v; }
    public void setCallToActionView(View v) { callToActionView = v; }
    public void setIconView(View v) { iconView = v; }
    public void setPriceView(View v) { priceView = v; }
    public void setStarRatingView(View v) { starRatingView = v; }
    public void setStoreView(View v) { storeView = v; }
    public void setAdvertiserView(View v) { advertiserView = v; }

    public View getHeadlineView() { return headlineView; }
    public View getBodyView() { return bodyView; }
    public View getCallToActionView() { return callToActionView; }
    public View getIconView() { return iconView; }
    public View getPriceView() { return priceView; }
    public View getStarRatingView() { return starRatingView; }
    public View getStoreView() { return storeView; }
    public View getAdvertiserView() { return advertiserView; }

    /**
     * Ignored; the real view binds the ad to its asset views.
     */
    public void setNativeAd(UnifiedNativeAd ad) { }
}
