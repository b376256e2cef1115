/*
 * Shows the help layout and starts a native ad load, passing listeners built on this activity and
 * its ad container. populateNativeAdViewFor is a static entry that fills a loaded ad's view
 * through CaptureImageActivity.populateNativeAd, with a stub callback for this screen.
 */
package com.quavivel.screenshotcapture;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.screenshot.ui.ActivityHelpAdCallbackStub;
import app.screenshot.ui.ActivityHelpAdListener;
import app.screenshot.ui.ActivityHelpNativeAdListener;
import app.screenshot.ui.NativeAdBinder;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Tells how to use the app (the text is in activity_help), above a native ad.
 */
public class Activity_Help extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Looked up after setContentView and before the load starts, because the native ad
        // listener is built with it.
        LinearLayout adContainer = findViewById(R.id.fb_native_ad_container);
        NativeAdBinder.load(this, new ActivityHelpNativeAdListener(this, adContainer), new ActivityHelpAdListener(this));
    }

    public static void populateNativeAdViewFor(Activity_Help a, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        CaptureImageActivity.populateNativeAd(nativeAd, adView, new ActivityHelpAdCallbackStub(a));
    }
}
