/*
 * Holds a fixed position and the item listener it came from. It opens the editor through
 * CaptureImageActivity's static helper, using the activity held by that listener.
 */
package app.screenshot.ui;

import android.view.View;

import com.quavivel.screenshotcapture.CaptureImageActivity;

/**
 * Opens the editor at the position captured when the row was clicked.
 */
public class EditItemClickListener implements View.OnClickListener {
    public final int position;
    public final CaptureImageItemClickListener itemListener;

    public EditItemClickListener(CaptureImageItemClickListener itemClickListener, int position) {
        this.itemListener = itemClickListener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CaptureImageActivity.openEditorAt(this.itemListener.activity, this.position);
    }
}
