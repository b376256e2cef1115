/*
 * Builds an ad loader for the ad unit named in R.string.admob_native. It wraps the given native-ad
 * and ad-event listeners, asks for default video options, and starts one load with an empty
 * request. Each call makes a new loader and request, so a screen that calls load in onCreate asks
 * for a fresh ad every time it is created.
 */
package app.screenshot.ui;

import android.content.Context;
import android.os.RemoteException;

import com.quavivel.screenshotcapture.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.internal.ads.AdListenerWrapper;
import com.google.android.gms.internal.ads.AdRequestInfo;
import com.google.android.gms.internal.ads.MobileAdsProxy;
import com.google.android.gms.internal.ads.NativeAdListenerWrapper;
import com.google.android.gms.internal.ads.NativeAdLoader;
import com.google.android.gms.internal.ads.NativeAdOptionsWrapper;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.internal.ads.AdUtil;

/**
 * Loads the native ad of the folder, creation and help screens with the screen's listeners;
 * CaptureImageActivity.populateNativeAd fills its view.
 */
public class NativeAdBinder {

    public static void load(Context context, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener, AdListener adListener) {
        // Fails fast on a null context, before any loader is built.
        AdUtil.checkNotNull(context, "context cannot be null");
        NativeAdLoader builder = MobileAdsProxy.instance.adClient.createAdLoaderBuilder(
                context, context.getString(R.string.admob_native), new AdRequestInfo());
        // The builder setters can throw RemoteException; one failure skips the remaining steps,
        // including the load, and is only logged.
        try {
            builder.setNativeAdListener(new NativeAdListenerWrapper(nativeListener));
            builder.setNativeAdOptions(new NativeAdOptionsWrapper(new NativeAdOptions.Builder()
                    .setVideoOptions(new VideoOptions.Builder().build()).build()));
            builder.setAdListener(new AdListenerWrapper(adListener));
            // build runs after both listeners and the options are set, so the loader carries all
            // three.
            new AdLoader(context, builder.build()).loadAd(new AdRequest.Builder().build());
        } catch (RemoteException e) {
            AdUtil.logError("Failed to load native ad", e);
        }
    }
}
