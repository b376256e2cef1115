/*
 * Reacts to the Facebook SDK's native ad callbacks by changing only the visibility of the given ad
 * layout. A load shows it and any error hides it; media, click and impression events are ignored.
 * Of the constructor's four arguments, only the layout is kept.
 */
package callback;

import android.content.Context;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.quavivel.screenshotcapture.SplashExit.activities.SecondSplashActivity;

/** The start menu's Facebook native ad: its layout shows when the ad loads and hides on an error. */
public class NativeAdListener implements com.facebook.ads.NativeAdListener {
    /**
     * The only state used, so the listener works for whatever layout it is given.
     */
    public final NativeAdLayout nativeAdLayout;

    public NativeAdListener(SecondSplashActivity activity, NativeAd nativeAd, NativeAdLayout nativeAdLayout, Context context) {
        this.nativeAdLayout = nativeAdLayout;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        this.nativeAdLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        this.nativeAdLayout.setVisibility(View.GONE);
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
