/*
 * Confirmation screen for leaving the app. Yes finishes with RESULT_OK, so a caller that started
 * it for a result can close as well. No finishes with the default RESULT_CANCELED, so the caller
 * stays open.
 */
package com.quavivel.screenshotcapture.SplashExit.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quavivel.screenshotcapture.R;

/** Asks whether to leave the app: yes answers RESULT_OK, no just closes the question. */
public class ExitActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_confirm);
        findViewById(R.id.exit_confirm_yes).setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        findViewById(R.id.exit_confirm_no).setOnClickListener(v -> finish());
    }
}
