// Stand-in for the ad SDK, which cannot be had here: only the members the app calls; loads answer "no fill".
package internal;

import java.util.List;

import nativead.NativeAd2;

public abstract class NativeAdImpl extends NativeAd2 {
    public List<Object> images;
    public ImageHolder icon;
}
