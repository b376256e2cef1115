package app.screenshot.ui;

import com.quavivel.screenshotcapture.new_Home_Activity;

import ads.AdEvents;

/**
 * A no-op callback. The activity argument is not stored.
 */
public class HomeEmptyAdCallback extends AdEvents.AdEmptyCallback {
    public HomeEmptyAdCallback(new_Home_Activity activity) {
    }

    @Override
    public void onAdEmpty() {
    }
}
