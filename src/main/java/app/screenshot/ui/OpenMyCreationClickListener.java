/*
 * Opens the creations screen from the home screen, then calls the home activity's static helper to
 * show its Google interstitial. No check is made here that an ad exists.
 */
package app.screenshot.ui;

import android.content.Intent;
import android.view.View;

import com.quavivel.screenshotcapture.MyCreationActivity;
import com.quavivel.screenshotcapture.new_Home_Activity;

public class OpenMyCreationClickListener implements View.OnClickListener {
    public final new_Home_Activity activity;

    public OpenMyCreationClickListener(new_Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The new screen is started first, then a loaded interstitial is shown.
        this.activity.startActivity(new Intent(this.activity, MyCreationActivity.class));
        new_Home_Activity.showGoogleInterstitial(this.activity);
    }
}
