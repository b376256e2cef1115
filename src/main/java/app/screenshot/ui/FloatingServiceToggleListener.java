/*
 * Toggles the floating capture service from the home screen. If the service is running, it is
 * stopped and the toggle shows the off icon. Otherwise the system capture-permission screen opens
 * with request code 100 and the toggle shows the on icon.
 */
package app.screenshot.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.quavivel.screenshotcapture.new_Home_Activity;
import com.quavivel.screenshotcapture.service.ServiceFloating;
import com.quavivel.screenshotcapture.R;

public class FloatingServiceToggleListener implements View.OnClickListener {
    public final new_Home_Activity activity;

    public FloatingServiceToggleListener(new_Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ImageView toggle;
        int imageResource;
        if (this.activity.isServiceRunning(ServiceFloating.class)) {
            this.activity.stopService(new Intent(this.activity.getApplicationContext(), ServiceFloating.class));
            toggle = this.activity.floatingToggle;
            imageResource = R.drawable.ic_floating_off;
        } else {
            // The projection manager must already be set on the home activity. The service is not
            // started here, and the icon switches to on before the result for request code 100
            // comes back.
            this.activity.startActivityForResult(new_Home_Activity.getProjectionManager(this.activity).createScreenCaptureIntent(), 100);
            toggle = this.activity.floatingToggle;
            imageResource = R.drawable.ic_floating_on;
        }
        toggle.setImageResource(imageResource);
    }
}
