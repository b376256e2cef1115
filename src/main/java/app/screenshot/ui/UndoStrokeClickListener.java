/*
 * Steps the edit screen's drawing view back through its undo. What counts as one step is decided
 * by drawView.undo, not here.
 */
package app.screenshot.ui;

import android.view.View;

import com.quavivel.screenshotcapture.EditActivity;

public class UndoStrokeClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public UndoStrokeClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Plays the shared click animation first, then calls undo on the drawing view.
        v.startAnimation(activity.animation);
        activity.drawView.undo();
    }
}
