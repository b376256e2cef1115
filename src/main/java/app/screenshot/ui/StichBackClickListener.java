/*
 * Click handler that calls the StichActivity's own onBackPressed, so a view runs the same back
 * handling as the system back key.
 */
package app.screenshot.ui;

import android.view.View;

import com.quavivel.screenshotcapture.StichActivity;

public class StichBackClickListener implements View.OnClickListener {
    public final StichActivity activity;

    public StichBackClickListener(StichActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
