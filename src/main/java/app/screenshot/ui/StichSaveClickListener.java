/*
 * Save-button handler for a StichActivity. It plays the activity's animation on the tapped view,
 * finishes any live CaptureImageActivity and opens an untitled dialog with a transparent
 * background. The dialog's confirm button goes to StichSaveConfirmListener, and its cancel button
 * only dismisses.
 */
package app.screenshot.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavivel.screenshotcapture.CaptureImageActivity;
import com.quavivel.screenshotcapture.R;
import com.quavivel.screenshotcapture.StichActivity;
import android.view.Window;

public class StichSaveClickListener implements View.OnClickListener {
    public final StichActivity activity;

    public StichSaveClickListener(StichActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(activity.animation);
        // instance is a static field that may be null when no capture screen exists, hence the
        // check.
        Activity captureActivity = CaptureImageActivity.instance;
        if (captureActivity != null) {
            captureActivity.finish();
        }
        final Dialog dialog = new Dialog(activity);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Must precede setContentView, since the platform rejects window feature requests after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_style_2);
        Button dialogConfirm = (Button) dialog.findViewById(R.id.bt_confirm_dialog);
        Button dialogCancel = (Button) dialog.findViewById(R.id.bt_cancel_dialog);
        TextView tv = (TextView) dialog.findViewById(R.id.tv_title_dialog);
        tv.setText("Are you sure you want to save Image?");
        dialogConfirm.setOnClickListener(new StichSaveConfirmListener(this, dialog));
        dialogCancel.setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }
}
