// Stand-in for the ad SDK, which cannot be had here: only the members the app calls; loads answer "no fill".
package internal;

import ads.AdListener;

public class AdListenerWrapper {
    public final AdListener listener;

    public AdListenerWrapper(AdListener listener) {
        this.listener = listener;
    }
}
