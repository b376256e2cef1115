/*
 * Handles the merge button. It plays the activity's shared animation on the button, then opens the
 * stitch options only when the captured list holds two or more images.
 */
package app.screenshot.ui;

import android.view.View;
import android.widget.Toast;

import com.quavivel.screenshotcapture.CaptureImageActivity;

public class CaptureImageMergeClickListener implements View.OnClickListener {
    public final CaptureImageActivity activity;

    public CaptureImageMergeClickListener(CaptureImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(this.activity.animation);
        // With one image or none, a short toast asks for more instead.
        if (CaptureImageActivity.getCapturedImages(this.activity).size() >= 2) {
            CaptureImageActivity.showStitchOptionsFor(this.activity);
        } else {
            Toast.makeText(this.activity, "Please select more than one image", Toast.LENGTH_SHORT).show();
        }
    }
}
