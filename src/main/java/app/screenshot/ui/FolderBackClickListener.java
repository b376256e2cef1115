/*
 * Click handler that passes the click to FolderActivity.callSuperOnBackPressed with the activity
 * it holds, so a view can trigger back handling.
 */
package app.screenshot.ui;

import android.view.View;

import com.quavivel.screenshotcapture.FolderActivity;

public class FolderBackClickListener implements View.OnClickListener {
    public final FolderActivity activity;

    public FolderBackClickListener(FolderActivity folderActivity) {
        this.activity = folderActivity;
    }

    @Override
    public void onClick(View view) {
        FolderActivity.callSuperOnBackPressed(activity);
    }
}
