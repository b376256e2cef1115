package app.screenshot.ui;

import com.quavivel.screenshotcapture.FolderActivity;

import ads.AdEvents;

public class FolderAdCallbackStub extends AdEvents.AdEmptyCallback {

    public FolderAdCallbackStub(FolderActivity activity) {
    }

    /**
     * The empty-ad event is ignored, and the constructor keeps no reference.
     */
    @Override
    public void onAdEmpty() { }
}
