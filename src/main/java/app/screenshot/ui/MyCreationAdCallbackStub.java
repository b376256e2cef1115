package app.screenshot.ui;

import com.quavivel.screenshotcapture.MyCreationActivity;

import com.google.android.gms.ads.VideoController;

public class MyCreationAdCallbackStub extends VideoController.VideoLifecycleCallbacks {

    public MyCreationAdCallbackStub(MyCreationActivity activity) {
    }

    /**
     * The video-end event is ignored, and the constructor keeps no reference.
     */
    @Override
    public void onVideoEnd() { }
}
