/*
 * Click handler that sends any click to the capture activity's back-press routine, so the view it
 * is attached to acts like a back button.
 */
package app.screenshot.ui;

import android.view.View;

import com.quavivel.screenshotcapture.CaptureImageActivity;

public class CaptureImageActionListener implements View.OnClickListener {
    public final CaptureImageActivity activity;

    public CaptureImageActionListener(CaptureImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CaptureImageActivity.invokeBackPressed(this.activity);
    }
}
