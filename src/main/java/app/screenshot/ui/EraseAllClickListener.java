/*
 * Clears the whole drawing of the edit screen in one tap. First it resets the tool highlights and
 * sets the eraser panel's background, then it plays the shared animation, and finally it calls
 * clear on the drawing view.
 */
package app.screenshot.ui;

import android.view.View;

import com.quavivel.screenshotcapture.EditActivity;
import com.quavivel.screenshotcapture.R;

/**
 * Handles the save button: resets the tool highlights, marks the eraser panel and clears the
 * drawing.
 */
public class EraseAllClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public EraseAllClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditActivity.resetToolBackgrounds(activity);
        // Runs after the reset so the eraser panel ends with the normal bubble background.
        activity.eraserPanel.setBackgroundResource(R.drawable.bubble_normal_bg);
        v.startAnimation(activity.animation);
        // Every tap clears the drawing view outright; nothing in this handler asks for
        // confirmation first.
        activity.drawView.clear();
    }
}
