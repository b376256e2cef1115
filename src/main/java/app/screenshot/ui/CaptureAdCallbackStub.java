package app.screenshot.ui;

import com.quavivel.screenshotcapture.CaptureImageActivity;

import com.google.android.gms.ads.VideoController;

public class CaptureAdCallbackStub extends VideoController.VideoLifecycleCallbacks {

    public CaptureAdCallbackStub(CaptureImageActivity captureActivity) {
    }

    /**
     * The video-end event is ignored, and the constructor keeps no reference.
     */
    @Override
    public void onVideoEnd() { }
}
