// Stand-in for the ad SDK, which cannot be had here: only the members the app calls; loads answer "no fill".
package com.google.android.gms.ads;

public class VideoController {
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public boolean hasVideoContent() {
        // Always false; the real controller reports whether video exists.
        return false;
    }

    /** Video lifecycle callbacks; the only event is the end of a video. */
    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
