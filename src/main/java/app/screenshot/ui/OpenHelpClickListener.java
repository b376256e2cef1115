/*
 * Button handler for the home screen. It forwards every click to new_Home_Activity's static
 * openHelpScreen helper with the activity it was built with.
 */
package app.screenshot.ui;

import android.view.View;

import com.quavivel.screenshotcapture.new_Home_Activity;

/**
 * Forwards the click to the activity's openHelpScreen helper.
 */
public class OpenHelpClickListener implements View.OnClickListener {
    public final new_Home_Activity activity;

    public OpenHelpClickListener(new_Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new_Home_Activity.openHelpScreen(this.activity);
    }
}
