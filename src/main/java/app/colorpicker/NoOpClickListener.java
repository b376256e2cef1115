/*
 * A dialog button handler whose click does nothing, and which ignores the StrokeWidthDialog it is
 * given.
 */
package app.colorpicker;

import android.content.DialogInterface;

public class NoOpClickListener implements DialogInterface.OnClickListener {
     public NoOpClickListener(StrokeWidthDialog dialog) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        

    }
}
