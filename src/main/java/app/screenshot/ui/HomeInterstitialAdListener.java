/*
 * Shows a full-screen ad on the home screen behind a loading dialog. When the ad loads and the
 * activity still holds it, the dialog closes and the ad is shown. On error, the activity's ad
 * reference is cleared and the dialog closed, and on dismissal the reference is cleared. Click,
 * display and impression events are ignored.
 */
package app.screenshot.ui;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.quavivel.screenshotcapture.new_Home_Activity;

public class HomeInterstitialAdListener implements InterstitialAdListener {
    public final new_Home_Activity activity;

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    public HomeInterstitialAdListener(new_Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // If the reference was cleared before loading finished, for example by the delayed dismiss
        // runnable, the loaded ad is not shown.
        if (new_Home_Activity.getInterstitialAd(this.activity) != null && new_Home_Activity.getInterstitialAd(this.activity).isAdLoaded()) {
            new_Home_Activity.getLoadingDialog(this.activity).dismiss();
            new_Home_Activity.getInterstitialAd(this.activity).show();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
        new_Home_Activity.setInterstitialAd(this.activity, null);
        new_Home_Activity.getLoadingDialog(this.activity).dismiss();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        new_Home_Activity.setInterstitialAd(this.activity, null);
    }
}
