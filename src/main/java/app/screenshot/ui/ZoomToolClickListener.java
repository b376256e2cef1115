/*
 * Switches the edit screen from painting back to zoom mode. It sets the same zoom, paint and icon
 * fields as PaintToolClickListener but to the reverse values, so the two handlers toggle one
 * shared state on the activity.
 */
package app.screenshot.ui;

import android.view.View;

import com.quavivel.screenshotcapture.EditActivity;
import com.quavivel.screenshotcapture.R;

public class ZoomToolClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public ZoomToolClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(this.activity.animation);
        // Tool backgrounds are reset first, so only the colour tool stays highlighted.
        EditActivity.resetToolBackgrounds(this.activity);
        this.activity.colorTool.setBackgroundResource(R.drawable.tool_selected_bg);
        this.activity.colorIcon.setVisibility(View.VISIBLE);
        this.activity.cropIcon.setVisibility(View.GONE);
        this.activity.strokeIcon.setVisibility(View.VISIBLE);
        this.activity.textIcon.setVisibility(View.VISIBLE);
        this.activity.shapeIcon.setVisibility(View.VISIBLE);
        this.activity.eraserIcon.setVisibility(View.VISIBLE);
        // This turns painting off and zoom on. The crop icon is hidden and every other tool icon
        // is shown.
        this.activity.drawView.setIspaintEnable(false);
        // Zoom is enabled last, after painting is off, so the two modes are never both on at the
        // end of this click.
        this.activity.zoomLayout.setIsZoomEnable(true);
    }
}
