package app.screenshot.ui;

import android.util.Log;

import com.quavivel.screenshotcapture.new_Home_Activity;

import com.google.android.gms.ads.AdListener;

/**
 * Clears the activity's ad loader from both onAdClosed() and onAdFailedToLoad(int). The other overridden callbacks are
 * empty.
 */
public class HomeInterstitialCallback extends AdListener {
    public final new_Home_Activity activity;

    public HomeInterstitialCallback(new_Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
        new_Home_Activity.setGoogleInterstitial(this.activity, null);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // The interstitial is cleared before logging, under the tag dsityadmobintr.
        new_Home_Activity.setGoogleInterstitial(this.activity, null);
        Log.i("dsityadmobintr", "onAdFailedToLoad: " + i);
    }

    @Override
    public void onAdLeftApplication() {
        Log.i("dsityadmobintr", "onAdLeftApplication: ");
    }
}
