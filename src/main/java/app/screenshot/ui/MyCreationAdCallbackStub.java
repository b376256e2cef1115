package app.screenshot.ui;

import com.quavivel.screenshotcapture.MyCreationActivity;

import ads.AdEvents;

public class MyCreationAdCallbackStub extends AdEvents.AdEmptyCallback {

    public MyCreationAdCallbackStub(MyCreationActivity activity) {
    }

    /**
     * The empty-ad event is ignored, and the constructor keeps no reference.
     */
    @Override
    public void onAdEmpty() { }
}
