/*
 * Tool handler for the edit screen. It plays the activity's shared animation on the tapped view,
 * then works only through EditActivity's static helpers and public views, always acting on the
 * activity it was built with.
 */
package app.screenshot.ui;

import android.view.View;

import com.quavivel.screenshotcapture.EditActivity;
import com.quavivel.screenshotcapture.R;

public class BrushColorClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public BrushColorClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(this.activity.animation);
        // Resets highlights, marks the bottom panel and opens the background colour dialog.
        EditActivity.resetToolBackgrounds(this.activity);
        this.activity.bottomPanel.setBackgroundResource(R.drawable.tool_selected_bg);
        EditActivity.showBackgroundColorDialogFor(this.activity);
    }
}
