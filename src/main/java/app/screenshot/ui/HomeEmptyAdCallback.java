package app.screenshot.ui;

import com.quavivel.screenshotcapture.new_Home_Activity;

/**
 * A no-op callback. The activity argument is not stored.
 */
public class HomeEmptyAdCallback extends Ua.k_2.a_2 {
    public HomeEmptyAdCallback(new_Home_Activity activity) {
    }

    @Override
    public void a() {
    }
}
