/*
 * Switches the edit screen into painting mode. It animates the tapped view, highlights the stroke
 * tool, turns zoom off and painting on, and changes which tool icons show. ZoomToolClickListener
 * sets the same fields to the opposite values, so a tap on either replaces all of the other's
 * settings.
 */
package app.screenshot.ui;

import android.view.View;

import com.quavivel.screenshotcapture.EditActivity;
import com.quavivel.screenshotcapture.R;

public class PaintToolClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public PaintToolClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(this.activity.animation);
        // Tool backgrounds are reset first, so only the stroke tool stays highlighted.
        EditActivity.resetToolBackgrounds(this.activity);
        this.activity.strokeTool.setBackgroundResource(R.drawable.tool_selected_bg);
        // Zoom is turned off before painting is turned on. Only the crop icon stays visible.
        this.activity.zoomLayout.setIsZoomEnable(false);
        this.activity.drawView.setIspaintEnable(true);
        this.activity.colorIcon.setVisibility(View.GONE);
        this.activity.cropIcon.setVisibility(View.VISIBLE);
        this.activity.strokeIcon.setVisibility(View.GONE);
        this.activity.textIcon.setVisibility(View.GONE);
        this.activity.shapeIcon.setVisibility(View.GONE);
        this.activity.eraserIcon.setVisibility(View.GONE);
    }
}
