package app.screenshot.ui;

import com.quavivel.screenshotcapture.FolderActivity;

import com.google.android.gms.ads.VideoController;

public class FolderAdCallbackStub extends VideoController.VideoLifecycleCallbacks {

    public FolderAdCallbackStub(FolderActivity activity) {
    }

    /**
     * The video-end event is ignored, and the constructor keeps no reference.
     */
    @Override
    public void onVideoEnd() { }
}
