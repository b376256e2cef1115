/*
 * Click handler that hands the click to ImageDisplayScreen.callSuperOnBackPressed with its screen,
 * so a view can trigger back handling.
 */
package app.screenshot.ui;

import android.view.View;

import com.quavivel.screenshotcapture.ImageDisplayScreen;

public class ImageDisplayBackClickListener implements View.OnClickListener {
    public final ImageDisplayScreen activity;

    public ImageDisplayBackClickListener(ImageDisplayScreen screen) {
        this.activity = screen;
    }

    @Override
    public void onClick(View v) {
        ImageDisplayScreen.callSuperOnBackPressed(activity);
    }
}
