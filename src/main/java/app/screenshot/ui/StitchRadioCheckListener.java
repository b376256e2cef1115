/*
 * Checked-change listener that looks up the child index of the newly checked radio button and
 * discards it. The activity argument is ignored.
 */
package app.screenshot.ui;

import android.widget.RadioGroup;

import com.quavivel.screenshotcapture.CaptureImageActivity;

public class StitchRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public StitchRadioCheckListener(CaptureImageActivity activity) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        group.indexOfChild(group.findViewById(checkedId));
    }
}
