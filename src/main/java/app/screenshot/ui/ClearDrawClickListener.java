package app.screenshot.ui;

import android.view.View;

import com.quavivel.screenshotcapture.EditActivity;

public class ClearDrawClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public ClearDrawClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Resets highlights and marks the shape panel before the whole drawing is cleared.
        EditActivity.resetToolBackgrounds(this.activity);
        this.activity.shapePanel.setBackgroundResource(2131165335);
        v.startAnimation(this.activity.animation);
        this.activity.drawView.clear();
    }
}
