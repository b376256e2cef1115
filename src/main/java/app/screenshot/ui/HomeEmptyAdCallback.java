/*
 * Video lifecycle callback whose end handler is empty. The activity argument is ignored, so the
 * end of a video triggers nothing.
 */
package app.screenshot.ui;

import com.quavivel.screenshotcapture.new_Home_Activity;

import com.google.android.gms.ads.VideoController;

public class HomeEmptyAdCallback extends VideoController.VideoLifecycleCallbacks {
    public HomeEmptyAdCallback(new_Home_Activity activity) {
    }

    @Override
    public void onVideoEnd() {
    }
}
