/*
 * Reacts to a tap on a color cell by reporting that cell's color and trimmed name to the dialog's
 * listener, then closing the dialog.
 */
package app.colorpicker;

import android.view.View;
import android.widget.AdapterView;

import app.screenshot.ui.ColorSelectedListener;

public class ColorItemClickListener implements AdapterView.OnItemClickListener {
    public final ColorPickerDialog dialog;

    public ColorItemClickListener(ColorPickerDialog colorPickerDialog) {
        this.dialog = colorPickerDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes dialog.colors directly, which is the same list the grid's adapter
        // renders.
        int color = this.dialog.colors.get(position).color;
        String name = this.dialog.colors.get(position).name.trim();
        if (ColorPickerDialog.getListener(this.dialog) != null) {
            ColorSelectedListener listener = (ColorSelectedListener) ColorPickerDialog.getListener(this.dialog);
            listener.onColorSelected(view, color, name);
        }
        // Runs whether or not a listener is set.
        this.dialog.dismiss();
    }
}
