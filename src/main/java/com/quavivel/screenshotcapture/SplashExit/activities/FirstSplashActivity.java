/*
 * Starts SecondSplashActivity for a result with request code 1 and stays underneath it. It
 * finishes only when that request returns RESULT_OK, so leaving the menu any other way comes back
 * here.
 */
package com.quavivel.screenshotcapture.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quavivel.screenshotcapture.R;

/** Opens the start menu and closes once the menu reports a confirmed exit (RESULT_OK). */
public class FirstSplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen1);
        // Only on a fresh start; after recreation the menu started earlier is still on the stack,
        // and starting it again would stack a second copy.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, SecondSplashActivity.class), 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
