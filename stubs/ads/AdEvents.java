// Stand-in for the ad SDK, which cannot be had here: only the members the app calls; loads answer "no fill".
package ads;

public final class AdEvents {
    private AdEvents() {
    }

    /** Video lifecycle callbacks; the only event is that the ad has nothing to play. */
    public abstract static class AdEmptyCallback {
        public void onAdEmpty() {
        }
    }
}
