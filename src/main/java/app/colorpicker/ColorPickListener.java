/*
 * Callback carrying the tapped swatch view, its colour value and its name.
 */
package app.colorpicker;

import android.view.View;

/**
 * Told which swatch of the ColorPickerDialog was tapped.
 */
public interface ColorPickListener {
    void onColorSelected(View view, int color, String name);
}
