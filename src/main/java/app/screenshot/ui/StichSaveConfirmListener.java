/*
 * Confirm handler for the save dialog: it dismisses the dialog, then passes the owner's activity
 * and its stitchedBitmap, read at click time, to StichActivity.saveBitmap.
 */
package app.screenshot.ui;

import android.app.Dialog;
import android.view.View;

import com.quavivel.screenshotcapture.StichActivity;

public class StichSaveConfirmListener implements View.OnClickListener {
    public final StichSaveClickListener owner;
    public final Dialog dialog;

    public StichSaveConfirmListener(StichSaveClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        StichActivity.saveBitmap(owner.activity, owner.activity.stitchedBitmap);
    }
}
