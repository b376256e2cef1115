/*
 * Confirm handler for deleting the shown image. It closes the dialog and deletes the file at
 * screen.imagePath, showing a toast only when the delete succeeds.
 */
package app.screenshot.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.quavivel.screenshotcapture.ImageDisplayScreen;

import java.io.File;

public class ImageDisplayDeleteClickListener implements View.OnClickListener {
    public final ImageDisplayScreen screen;
    public final Dialog dialog;

    public ImageDisplayDeleteClickListener(ImageDisplayScreen screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        File file = new File(screen.imagePath);
        if (file.delete()) {
            Toast.makeText(screen, "Creation deleted.", Toast.LENGTH_SHORT).show();
        }
        // Runs whether or not the delete worked, so the user always leaves this screen for the
        // folder.
        ImageDisplayScreen.callGoToFolder(screen);
    }
}
