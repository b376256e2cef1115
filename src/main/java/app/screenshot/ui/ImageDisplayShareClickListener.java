/*
 * Click handler that calls ImageDisplayScreen.closeAllScreens with the screen it holds and does
 * nothing else itself.
 */
package app.screenshot.ui;

import android.view.View;

import com.quavivel.screenshotcapture.ImageDisplayScreen;

public class ImageDisplayShareClickListener implements View.OnClickListener {
    public final ImageDisplayScreen screen;

    public ImageDisplayShareClickListener(ImageDisplayScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        ImageDisplayScreen.closeAllScreens(screen);
    }
}
