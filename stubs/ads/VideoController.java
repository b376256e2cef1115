// Stand-in for the ad SDK, which cannot be had here: only the members the app calls; loads answer "no fill".
package ads;

public class VideoController {
    public void setVideoLifecycleCallbacks(AdEvents.AdEmptyCallback callbacks) {
    }

    public boolean hasVideoContent() {
        return false;
    }
}
