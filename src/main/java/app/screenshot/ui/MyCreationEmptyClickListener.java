/*
 * Click handler whose onClick does nothing; the activity argument is taken but not kept.
 */
package app.screenshot.ui;

import android.view.View;

import com.quavivel.screenshotcapture.MyCreationActivity;

public class MyCreationEmptyClickListener implements View.OnClickListener {
    public MyCreationEmptyClickListener(MyCreationActivity activity) {
    }

    @Override
    public void onClick(View v) {
        // No action
    }
}
