/*
 * Dialog button handler that only dismisses its dialog; the screen argument is taken but not kept.
 */
package app.screenshot.ui;

import android.app.Dialog;
import android.view.View;

import com.quavivel.screenshotcapture.ImageDisplayScreen;

public class ImageDisplayDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public ImageDisplayDismissListener(ImageDisplayScreen screen, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
