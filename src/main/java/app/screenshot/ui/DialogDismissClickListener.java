/*
 * Click handler that only dismisses the dialog it was given. The activity argument is accepted but
 * not stored.
 */
package app.screenshot.ui;

import android.app.Dialog;
import android.view.View;

import com.quavivel.screenshotcapture.CaptureImageActivity;

public class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(CaptureImageActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
