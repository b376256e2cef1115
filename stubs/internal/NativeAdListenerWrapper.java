// Stand-in for the ad SDK, which cannot be had here: only the members the app calls; loads answer "no fill".
package internal;

import nativead.NativeAd2;

public class NativeAdListenerWrapper {
    public final NativeAd2.NativeAdListener listener;

    public NativeAdListenerWrapper(NativeAd2.NativeAdListener listener) {
        this.listener = listener;
    }
}
