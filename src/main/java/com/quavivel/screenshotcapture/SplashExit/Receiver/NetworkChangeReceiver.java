/*
 * Forwards every broadcast it receives to the SecondSplashActivity it was built with by calling
 * loadAds. Which broadcasts arrive depends on where the receiver is registered, and that is not
 * set here.
 */
package com.quavivel.screenshotcapture.SplashExit.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavivel.screenshotcapture.SplashExit.activities.SecondSplashActivity;

/** Reloads the start menu's ads and list whenever connectivity changes. */
public class NetworkChangeReceiver extends BroadcastReceiver {
    public final SecondSplashActivity activity;

    public NetworkChangeReceiver(SecondSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.loadAds();
    }
}
