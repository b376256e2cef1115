/*
 * Gives the stroke-width dialog's positive button its ApplyWidthClickListener once the dialog is
 * shown.
 */
package app.colorpicker;

import android.content.DialogInterface;

public class OnDialogShowListener implements DialogInterface.OnShowListener {
    public final StrokeWidthDialog dialog;

    public OnDialogShowListener(StrokeWidthDialog widthDialog) {
        this.dialog = widthDialog;
    }

    /**
     * Setting the listener on the button itself replaces AlertDialog's automatic dismiss, which
     * leaves closing the dialog to ApplyWidthClickListener.
     */
    @Override
    public void onShow(DialogInterface dialogInterface) {
        // -1 is the positive button
        StrokeWidthDialog.getAlertDialog(this.dialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ApplyWidthClickListener(this));
    }
}
