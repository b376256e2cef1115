/*
 * Plays the shared click animation, then calls EditActivity.saveImageFor with the activity it was
 * built with; the saving itself happens there.
 */
package app.screenshot.ui;

import android.view.View;

import com.quavivel.screenshotcapture.EditActivity;

public class SaveImageClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public SaveImageClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(activity.animation);
        EditActivity.saveImageFor(activity);
    }
}
