/*
 * Confirm handler for deleting one creation. It deletes the file at the stored position and
 * removes that entry from the static MyCreationActivity.imagePaths, then refreshes the adapter. It
 * shows the empty layout once no paths remain.
 */
package app.screenshot.ui;

import android.content.DialogInterface;
import android.view.View;

import com.quavivel.screenshotcapture.MyCreationActivity;

import java.io.File;

public class MyCreationDeleteDialogListener implements DialogInterface.OnClickListener {
    public final MyCreationActivity activity;
    public final int position;

    public MyCreationDeleteDialogListener(MyCreationActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = new File(MyCreationActivity.imagePaths.get(position));
        if (file.exists()) {
            file.delete();
        }
        // Removed even if the file was already gone or delete failed, so the row always
        // disappears; position must still be in range when clicked.
        MyCreationActivity.imagePaths.remove(position);
        activity.adapter.notifyDataSetChanged();
        if (MyCreationActivity.imagePaths.size() == 0) {
            MyCreationActivity.getEmptyLayout(activity).setVisibility(View.VISIBLE);
        }
    }
}
