package app.screenshot.ui;

import com.quavivel.screenshotcapture.Activity_Help;

import ads.AdEvents;

public class ActivityHelpAdCallbackStub extends AdEvents.AdEmptyCallback {

    public ActivityHelpAdCallbackStub(Activity_Help helpActivity) {
    }

    @Override
    public void onAdEmpty() { }
}
