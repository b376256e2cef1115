/*
 * Opens the full-screen viewer for one captured image and passes the path of the entry at the
 * stored position as the imgPath extra. The activity is reached through the item listener that
 * created this one.
 */
package app.screenshot.ui;

import android.content.Intent;
import android.view.View;

import com.quavivel.screenshotcapture.CaptureImageActivity;
import com.quavivel.screenshotcapture.FullScreenActivity;

public class OpenFullScreenClickListener implements View.OnClickListener {
    public final int position;
    public final CaptureImageItemClickListener itemListener;

    public OpenFullScreenClickListener(CaptureImageItemClickListener itemClickListener, int position) {
        this.itemListener = itemClickListener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.itemListener.activity, FullScreenActivity.class);
        // The path is read at click time, so it comes from whatever entry is at that index now.
        intent.putExtra("imgPath", CaptureImageActivity.getCapturedImages(this.itemListener.activity).get(this.position).path);
        this.itemListener.activity.startActivity(intent);
    }
}
