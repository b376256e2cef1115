package app.screenshot.ui;

import android.view.View;

import com.quavivel.screenshotcapture.EditActivity;

public class UndoClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public UndoClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(this.activity.animation);
        // Resets highlights, marks the bottom panel and opens the background colour dialog.
        EditActivity.resetToolBackgrounds(this.activity);
        this.activity.bottomPanel.setBackgroundResource(2131165335);
        EditActivity.showBackgroundColorDialogFor(this.activity);
    }
}
