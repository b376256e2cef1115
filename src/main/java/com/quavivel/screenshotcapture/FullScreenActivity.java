/*
 * Decodes the file named by the "imgPath" extra at full size in onCreate and shows it. If the file
 * can't be decoded, decodeFile gives null and the view shows nothing.
 */
package com.quavivel.screenshotcapture;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the image at the "imgPath" extra over the whole screen.
 */
public class FullScreenActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        ((ImageView) findViewById(R.id.iv_full_screen)).setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("imgPath")));
    }
}
