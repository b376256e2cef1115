/*
 * Cancel-button handler for a dialog: it only dismisses the dialog it was given and keeps no
 * reference to the owning StichSaveClickListener.
 */
package app.screenshot.ui;

import android.app.Dialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(StichSaveClickListener owner, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
