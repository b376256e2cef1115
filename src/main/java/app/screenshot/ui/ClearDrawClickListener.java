/*
 * Clears the drawing canvas. It resets the tool backgrounds through the edit activity, marks the
 * shape panel as the selected tool, animates the clicked view and wipes the draw view.
 */
package app.screenshot.ui;

import android.view.View;

import com.quavivel.screenshotcapture.EditActivity;
import com.quavivel.screenshotcapture.R;

public class ClearDrawClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public ClearDrawClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditActivity.resetToolBackgrounds(this.activity);
        // This is set after the reset, so the reset does not undo the highlight.
        this.activity.shapePanel.setBackgroundResource(R.drawable.tool_selected_bg);
        v.startAnimation(this.activity.animation);
        this.activity.drawView.clear();
    }
}
