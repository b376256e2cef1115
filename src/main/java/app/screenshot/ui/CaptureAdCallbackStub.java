package app.screenshot.ui;

import com.quavivel.screenshotcapture.CaptureImageActivity;

import ads.AdEvents;

public class CaptureAdCallbackStub extends AdEvents.AdEmptyCallback {

    public CaptureAdCallbackStub(CaptureImageActivity captureActivity) {
    }

    /**
     * The empty-ad event is ignored, and the constructor keeps no reference.
     */
    @Override
    public void onAdEmpty() { }
}
