/*
 * Video lifecycle callback for ads on an Activity_Help; it keeps no reference to the activity and
 * does nothing when a video ends.
 */
package app.screenshot.ui;

import com.quavivel.screenshotcapture.Activity_Help;

import com.google.android.gms.ads.VideoController;

public class ActivityHelpAdCallbackStub extends VideoController.VideoLifecycleCallbacks {

    public ActivityHelpAdCallbackStub(Activity_Help helpActivity) {
    }

    @Override
    public void onVideoEnd() { }
}
