/*
 * Confirms a stitch choice. It saves the checked button's id under Selected stiched, closes the
 * dialog, hands the captured list to the app's static field and starts stitching.
 */
package app.screenshot.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;

import com.quavivel.screenshotcapture.CaptureImageActivity;

public class StitchSelectionClickListener implements View.OnClickListener {
    public final RadioGroup group;
    public final CaptureImageActivity activity;
    public final Dialog dialog;

    public StitchSelectionClickListener(CaptureImageActivity activity, RadioGroup radioGroup, Dialog dialog) {
        this.activity = activity;
        this.group = radioGroup;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // This stores a view id, not a position, and getCheckedRadioButtonId gives -1 when nothing
        // is checked.
        this.activity.preferencesEditor.putInt("Selected stiched", this.group.getCheckedRadioButtonId());
        this.activity.preferencesEditor.commit();
        this.dialog.dismiss();
        // The field is set before startStitch, so the stitch step can read the current list.
        ScreenshotApp.screenshotItems = CaptureImageActivity.getCapturedImages(this.activity);
        CaptureImageActivity.startStitch(this.activity);
    }
}
