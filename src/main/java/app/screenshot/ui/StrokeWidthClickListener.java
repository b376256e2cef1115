/*
 * Tool handler for the edit screen. The animation starts after the text panel's background is set
 * and before EditActivity.showStrokeDialog opens the dialog for the activity it was built with.
 */
package app.screenshot.ui;

import android.view.View;

import com.quavivel.screenshotcapture.EditActivity;
import com.quavivel.screenshotcapture.R;

public class StrokeWidthClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public StrokeWidthClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Resets highlights, marks the text panel and opens the stroke dialog.
        EditActivity.resetToolBackgrounds(this.activity);
        this.activity.textPanel.setBackgroundResource(R.drawable.tool_selected_bg);
        view.startAnimation(this.activity.animation);
        EditActivity.showStrokeDialog(this.activity);
    }
}
