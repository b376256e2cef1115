/*
 * Closes the home screen's loading dialog and clears its interstitial ad, but only while the
 * dialog is still showing. If the ad callbacks have already closed the dialog, it does nothing.
 */
package app.screenshot.ui;

import com.quavivel.screenshotcapture.new_Home_Activity;

public class DismissAdRunnable implements Runnable {
    public final new_Home_Activity activity;

    public DismissAdRunnable(new_Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (new_Home_Activity.getLoadingDialog(this.activity).isShowing()) {
            new_Home_Activity.getLoadingDialog(this.activity).dismiss();
            new_Home_Activity.setInterstitialAd(this.activity, null);
        }
    }
}
