/*
 * Lets the edit screen be stored where StrokeWidthDialog expects its marker interface, such as its
 * widthCallback field. The activity is kept public for whoever reads it from there.
 */
package app.screenshot.ui;

import app.colorpicker.StrokeWidthDialog;
import com.quavivel.screenshotcapture.EditActivity;

/**
 * Keeps a reference to the edit screen. No callback method is overridden here.
 */
public class StrokeWidthCallback implements StrokeWidthDialog.WidthListener {
    public final EditActivity activity;

    public StrokeWidthCallback(EditActivity activity) {
        this.activity = activity;
    }
}
