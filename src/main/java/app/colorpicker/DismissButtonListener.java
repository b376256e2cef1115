/*
 * Closes whichever dialog delivers the click; the StrokeWidthDialog passed in is not stored.
 */
package app.colorpicker;

import android.content.DialogInterface;

public class DismissButtonListener implements DialogInterface.OnClickListener {
    public DismissButtonListener(StrokeWidthDialog dialog) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
