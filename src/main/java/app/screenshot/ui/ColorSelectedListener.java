/*
 * Receives a color from the color picker and logs its name. It then stores the int color on the
 * edit activity and applies that stored value as the brush color.
 */
package app.screenshot.ui;

import android.util.Log;
import android.view.View;

import app.colorpicker.ColorPickListener;

import com.quavivel.screenshotcapture.EditActivity;

public class ColorSelectedListener implements ColorPickListener {
    public final EditActivity activity;

    public ColorSelectedListener(EditActivity activity) {
        this.activity = activity;
    }

    public void onColorSelected(View view, int i, String colorName) {
        Log.e("Color Name :: ", String.valueOf(colorName));
        EditActivity.setBackgroundColor(this.activity, i);
        // The brush takes the value read back from the activity, not i itself, so the brush and
        // the stored color stay the same.
        this.activity.drawView.setBrushColor(EditActivity.getBackgroundColor(this.activity));
    }
}
