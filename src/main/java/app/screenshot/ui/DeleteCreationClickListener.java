/*
 * Confirms the deletion of one captured image. It closes the dialog and deletes the file at the
 * path of the list entry at the stored position, then refreshes the grid.
 */
package app.screenshot.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.quavivel.screenshotcapture.CaptureImageActivity;

import java.io.File;

public class DeleteCreationClickListener implements View.OnClickListener {
    public final int position;
    public final Dialog dialog;
    public final CaptureImageActivity activity;

    public DeleteCreationClickListener(CaptureImageActivity activity, Dialog dialog, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // position must still be a valid index into the captured list, or get throws
        // IndexOutOfBoundsException.
        if (new File(CaptureImageActivity.getCapturedImages(this.activity).get(this.position).path).delete()) {
            // The entry is removed only when delete() returns true. On false it stays listed with
            // no toast, but the adapter is still refreshed below.
            CaptureImageActivity.getCapturedImages(this.activity).remove(this.position);
            Toast.makeText(this.activity, "Creation deleted.", Toast.LENGTH_SHORT).show();
        }
        CaptureImageActivity.getImageAdapter(this.activity).notifyDataSetChanged();
    }
}
