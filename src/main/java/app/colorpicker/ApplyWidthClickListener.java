/*
 * Handles the stroke-width dialog's positive button. It reads the seek bar's progress and stores
 * it on the EditActivity behind the dialog's listener. It then pushes the activity's stroke width
 * into its drawView and dismisses the dialog.
 */
package app.colorpicker;

import android.view.View;

import com.quavivel.screenshotcapture.EditActivity;

import app.screenshot.ui.StrokeWidthCallback;

public class ApplyWidthClickListener implements View.OnClickListener {
    public final OnDialogShowListener owner;

    public ApplyWidthClickListener(OnDialogShowListener dialogShowListener) {
        this.owner = dialogShowListener;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, nothing runs and the dialog stays open.
        if (StrokeWidthDialog.getListener(owner.dialog) != null) {
            StrokeWidthDialog.WidthListener listener = StrokeWidthDialog.getListener(owner.dialog);
            int progress = StrokeWidthDialog.getSeekBar(owner.dialog).getProgress();
            StrokeWidthCallback callback = (StrokeWidthCallback) listener;
            EditActivity.setStrokeWidth(callback.activity, progress);
            EditActivity activity = callback.activity;
            activity.drawView.setWidth(EditActivity.getStrokeWidth(activity));
            StrokeWidthDialog.getAlertDialog(owner.dialog).dismiss();
        }
    }
}
