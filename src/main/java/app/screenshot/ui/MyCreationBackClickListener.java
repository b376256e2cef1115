/*
 * Click handler that forwards the click to MyCreationActivity.callSuperOnBackPressed with its
 * activity, so a view can trigger back handling.
 */
package app.screenshot.ui;

import android.view.View;

import com.quavivel.screenshotcapture.MyCreationActivity;

public class MyCreationBackClickListener implements View.OnClickListener {
    public final MyCreationActivity activity;

    public MyCreationBackClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyCreationActivity.callSuperOnBackPressed(activity);
    }
}
