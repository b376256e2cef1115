package com.quavivel.screenshotcapture.SplashExit.activities;

import Ua.d_2;
import Ua.i_2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quavivel.screenshotcapture.R;

import e.m_2;

import ga.c_2;

import callback.SplashAdListener;

public class SplashScreen extends m_2 {
    public i_2 adManager;
    public ImageView logoView;

    /**
     * Both branches open FirstSplashActivity and then finish the splash, so back never returns
     * here.
     */
    public static void openNextScreen(final SplashScreen splashActivity) {
        if (splashActivity.adManager != null && splashActivity.adManager.a()) {
            splashActivity.startActivity(new Intent(splashActivity, FirstSplashActivity.class));
            splashActivity.adManager.a.c();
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
        c_2.c(this).a(this).a(Integer.valueOf(R.raw.logo)).a(logoView);

        this.adManager = new i_2(this);
        this.adManager.a(getResources().getString(R.string.admob_interstitial));
        this.adManager.a(new SplashAdListener(this));
        i_2 interstitialAdManager = this.adManager;
        if (interstitialAdManager != null) {
            // Build an ad request and start loading the interstitial
            d_2 adRequest = new d_2.a_2().a();
            interstitialAdManager.a.a(adRequest.a);
        }

        // After a fixed 4000 ms delay the next screen opens, whether or not the ad request has
        // finished.
        new Handler().postDelayed(() -> openNextScreen(this), 4000);

    }

    @Override
    public void onBackPressed() {
    }

}
