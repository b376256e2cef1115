/*
 * Loads AppConfig.privacyLink, as last set by the start menu's loader, into a WebView.
 */
package com.quavivel.screenshotcapture.SplashExit.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.quavivel.screenshotcapture.R;

import config.AppConfig;

/** Shows the privacy policy page, AppConfig.privacyLink. */
public class WebActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_privacy);
        WebView webView = findViewById(R.id.privacy_web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(AppConfig.privacyLink);
    }
}
