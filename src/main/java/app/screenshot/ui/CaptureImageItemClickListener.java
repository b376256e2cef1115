/*
 * Each tap on a grid cell binds that cell's select, delete and edit icons to new listeners that
 * carry the tapped position. The select icon opens the image full screen, and the delete and edit
 * listeners receive this listener and the same position.
 */
package app.screenshot.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.quavivel.screenshotcapture.CaptureImageActivity;
import com.quavivel.screenshotcapture.R;

public class CaptureImageItemClickListener implements AdapterView.OnItemClickListener {
    public final CaptureImageActivity activity;

    public CaptureImageItemClickListener(CaptureImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ImageView delete = (ImageView) view.findViewById(R.id.multiImageDelete);
        ImageView edit = (ImageView) view.findViewById(R.id.multiImageEdit);
        ((ImageView) view.findViewById(R.id.multiImageSelect)).setOnClickListener(new OpenFullScreenClickListener(this, position));
        delete.setOnClickListener(new DeleteItemClickListener(this, position));
        edit.setOnClickListener(new EditItemClickListener(this, position));
    }
}
