/*
 * Sets SplashScreen's adManager field to null both when the interstitial is closed and when it
 * fails to load, so the splash holds no ad after either event. The error code passed to
 * onAdFailedToLoad is not used.
 */
package callback;

import com.quavivel.screenshotcapture.SplashExit.activities.SplashScreen;

import com.google.android.gms.ads.AdListener;

/**
 * The splash's interstitial listener: a closed or failed ad is dropped, so SplashScreen.openNextScreen
 * goes straight on to FirstSplashActivity.
 */
public class SplashAdListener extends AdListener {
    public final SplashScreen activity;

    public SplashAdListener(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        this.activity.adManager = null;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        this.activity.adManager = null;
    }
}
