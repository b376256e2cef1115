/*
 * Shows a logo while an interstitial ad loads, then after a fixed four seconds opens
 * FirstSplashActivity and closes itself. If the ad has loaded by then it is shown as well;
 * otherwise the ad object is dropped. SplashAdListener receives the ad's events, and back presses
 * are ignored so the timer always decides when the screen leaves.
 */
package com.quavivel.screenshotcapture.SplashExit.activities;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quavivel.screenshotcapture.R;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import callback.SplashAdListener;

public class SplashScreen extends AppCompatActivity {
    public InterstitialAd adManager;
    public ImageView logoView;

    /**
     * Starts FirstSplashActivity, then shows the ad only if it has finished loading; without a
     * loaded ad, adManager is set to null. The splash finishes in both cases.
     */
    public static void openNextScreen(final SplashScreen splashActivity) {
        if (splashActivity.adManager != null && splashActivity.adManager.isLoaded()) {
            splashActivity.startActivity(new Intent(splashActivity, FirstSplashActivity.class));
            splashActivity.adManager.show();
        } else {
            splashActivity.startActivity(new Intent(splashActivity, FirstSplashActivity.class));
            splashActivity.adManager = null;
        }
        splashActivity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen1);

        logoView = findViewById(R.id.logo);
        // Glide loads the raw logo resource by its id.
        Glide.with(this).load(Integer.valueOf(R.raw.logo)).into(logoView);

        this.adManager = new InterstitialAd(this);
        this.adManager.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        this.adManager.setAdListener(new SplashAdListener(this));
        if (this.adManager != null) {
            // Build an ad request and start loading the interstitial
            this.adManager.loadAd(new AdRequest.Builder().build());
        }

        // The delay is fixed at 4000 ms whatever the ad's state, so an ad that loads later than
        // this is never shown.
        new Handler().postDelayed(() -> openNextScreen(this), 4000);

    }

    /**
     * The empty body consumes back presses, so the splash can't be dismissed before the timer
     * runs.
     */
    @Override
    public void onBackPressed() {
    }

}
