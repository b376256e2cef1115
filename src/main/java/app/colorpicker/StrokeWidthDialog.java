/*
 * Builds an alert dialog around a seek bar whose range and start come from the fragment's
 * arguments, so those arguments must be set before the dialog is created. The bar, the dialog and
 * the callback are kept in public fields. The static getters let the show and button listeners,
 * which are given this fragment, reach them once the dialog is up.
 */
package app.colorpicker;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks for a stroke width with a seek bar from 0 to "MaxStroke", starting at "CurrentStroke".
 * Apply is hooked by OnDialogShowListener and hands the value to widthCallback.
 */
public class StrokeWidthDialog extends DialogFragment {

    /**
     * Marks the one who asked for the width (StrokeWidthCallback).
     */
    public interface WidthListener {
    }

    public WidthListener widthCallback;
    public SeekBar seekBar;
    public AlertDialog alertDialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        seekBar = new SeekBar(getActivity());
        // getArguments must be non-null here; a missing "MaxStroke" key reads as 0 and gives a bar
        // with no range.
        seekBar.setMax(getArguments().getInt("MaxStroke"));
        seekBar.setProgress(getArguments().getInt("CurrentStroke"));
        alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("Stroke width")
                .setView(seekBar)
                .setPositiveButton("Apply", new NoOpClickListener(this))
                .setNegativeButton("Cancel", new DismissButtonListener(this))
                .create();
        // The show listener runs only after the dialog is displayed, when its buttons exist and
        // can be reached.
        alertDialog.setOnShowListener(new OnDialogShowListener(this));
        return alertDialog;
    }

    public static WidthListener getListener(StrokeWidthDialog dialog) {
        return dialog.widthCallback;
    }

    public static SeekBar getSeekBar(StrokeWidthDialog dialog) {
        return dialog.seekBar;
    }

    public static AlertDialog getAlertDialog(StrokeWidthDialog dialog) {
        return dialog.alertDialog;
    }
}
