// Stand-in for the ad SDK, which cannot be had here: only the members the app calls; loads answer "no fill".
package com.google.android.gms.internal.ads;

import android.content.Context;

public class MobileAdsProxy {
    public static final MobileAdsProxy instance = new MobileAdsProxy();
    public final AdClient adClient = new AdClient();

    public static class AdClient {
        public NativeAdLoader createAdLoaderBuilder(Context context, String adUnitId, AdRequestInfo info) {
            return new NativeAdLoader();
        }
    }
}
