/*
 * Tool handler for the edit screen. It animates the tapped view, clears every tool highlight, sets
 * the crop tool's background, and then hands the source image path to the activity's crop screen.
 */
package app.screenshot.ui;

import android.view.View;

import com.quavivel.screenshotcapture.EditActivity;
import com.quavivel.screenshotcapture.R;

public class CropClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public CropClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(activity.animation);
        EditActivity.resetToolBackgrounds(activity);
        // Comes after the reset so the crop tool keeps the normal bubble background.
        activity.cropTool.setBackgroundResource(R.drawable.bubble_normal_bg);
        // Opens the crop screen on the image path the activity was started with.
        activity.openCropScreen(activity.sourceImagePath);
    }
}
