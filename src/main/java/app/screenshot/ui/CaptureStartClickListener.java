/*
 * Starts screen capture. On click it animates the button, stores the system media-projection
 * manager on the activity, then opens the system capture-permission screen, whose result returns
 * under REQUEST_MEDIA_PROJECTION.
 */
package app.screenshot.ui;

import android.media.projection.MediaProjectionManager;
import android.view.View;

import com.quavivel.screenshotcapture.CaptureImageActivity;
import android.content.Context;

public class CaptureStartClickListener implements View.OnClickListener {
    public final CaptureImageActivity activity;

    public CaptureStartClickListener(CaptureImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(this.activity.animation);
        // The manager has to be stored first, because the next line reads it back through the
        // activity's getter.
        CaptureImageActivity.setProjectionManager(this.activity, (MediaProjectionManager) this.activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE));
        this.activity.startActivityForResult(CaptureImageActivity.getProjectionManager(this.activity).createScreenCaptureIntent(), CaptureImageActivity.REQUEST_MEDIA_PROJECTION);
    }
}
