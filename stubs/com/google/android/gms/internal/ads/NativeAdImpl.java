// Stand-in for the ad SDK, which cannot be had here: only the members the app calls; loads answer "no fill".
package com.google.android.gms.internal.ads;

import java.util.List;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class NativeAdImpl extends UnifiedNativeAd {
    public List<Object> images;
    public ImageHolder icon;
}
