/*
 * Click handler for the color picker's cancel area. It only dismisses the dialog, without
 * notifying the dialog's listener.
 */
package app.colorpicker;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final ColorPickerDialog dialog;

    public DismissClickListener(ColorPickerDialog colorPickerDialog) {
        this.dialog = colorPickerDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
