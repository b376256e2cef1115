/*
 * Dialog button handler that cancels the dialog it was clicked in, whatever the button; it keeps
 * no activity reference.
 */
package app.screenshot.ui;

import android.content.DialogInterface;

import com.quavivel.screenshotcapture.MyCreationActivity;

public class MyCreationCancelDialogListener implements DialogInterface.OnClickListener {
    public MyCreationCancelDialogListener(MyCreationActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
