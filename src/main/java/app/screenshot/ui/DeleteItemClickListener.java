/*
 * Holds a fixed position and the item listener it came from. The delete dialog is opened on that
 * listener's activity, so the position cannot change after this object is built.
 */
package app.screenshot.ui;

import android.view.View;

/**
 * Opens the delete dialog for the stored position. The clicked view is passed along.
 */
public class DeleteItemClickListener implements View.OnClickListener {
    public final int position;
    public final CaptureImageItemClickListener itemListener;

    public DeleteItemClickListener(CaptureImageItemClickListener itemClickListener, int position) {
        this.itemListener = itemClickListener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Passes both the position and the tapped view, so the dialog code can use either.
        this.itemListener.activity.showDeleteDialog(this.position, view);
    }
}
