// Stand-in for the ad SDK, which cannot be had here: only the members the app calls; loads answer "no fill".
package nativead;

import formats.UnifiedNativeAd;

public abstract class NativeAd2 extends UnifiedNativeAd {
    public interface NativeAdListener {
        void onNativeAdLoaded(NativeAd2 nativeAd);
    }
}
