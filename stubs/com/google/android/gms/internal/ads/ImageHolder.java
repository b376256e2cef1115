// Stand-in for the ad SDK, which cannot be had here: only the members the app calls; loads answer "no fill".
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

public class ImageHolder {
    public Drawable drawable;
}
