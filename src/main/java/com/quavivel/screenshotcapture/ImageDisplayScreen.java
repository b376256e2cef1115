/*
 * Decodes the image at "imgPath" once in onCreate and keeps the path in imagePath for the
 * listeners built on this screen. The delete button opens a custom dialog whose confirm and cancel
 * listeners get both the screen and the dialog. The static helpers give back navigation, a jump to
 * the folder and a return to home to code that holds the screen.
 */
package com.quavivel.screenshotcapture;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.screenshot.ui.ImageDisplayBackClickListener;
import app.screenshot.ui.ImageDisplayDeleteClickListener;
import app.screenshot.ui.ImageDisplayDismissListener;
import app.screenshot.ui.ImageDisplayShareClickListener;

/**
 * Shows a saved image ("imgPath"): back returns, delete asks and then removes it and opens the
 * folder, home returns to the home screen closing the screens above it.
 */
public class ImageDisplayScreen extends AppCompatActivity {

    /**
     * Public so listeners holding only this screen can read the path of the shown image.
     */
    public String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_display);
        imagePath = getIntent().getStringExtra("imgPath");
        ((ImageView) findViewById(R.id.iv_display_image)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
        findViewById(R.id.iv_display_back).setOnClickListener(new ImageDisplayBackClickListener(this));
        findViewById(R.id.iv_display_home).setOnClickListener(new ImageDisplayShareClickListener(this));
        findViewById(R.id.iv_display_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
    }

    public void showDeleteDialog() {
        Dialog dialog = new Dialog(this);
        // A transparent window background lets only the dialog_delete layout's own shape show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Must come before setContentView; Android does not allow window features to be requested
        // after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete);
        ((TextView) dialog.findViewById(R.id.tv_status_message)).setText("Are you sure you want to delete permanently?");
        ((Button) dialog.findViewById(R.id.delete_btn)).setOnClickListener(new ImageDisplayDeleteClickListener(this, dialog));
        ((Button) dialog.findViewById(R.id.btn_cancel)).setOnClickListener(new ImageDisplayDismissListener(this, dialog));
        // Each tap builds a new dialog; the dialog is passed to its own listeners so they can
        // dismiss it.
        dialog.show();
    }

    public static void callSuperOnBackPressed(ImageDisplayScreen screen) {
        screen.onBackPressed();
    }

    /**
     * Starts a new FolderActivity and finishes this screen, so back from the folder does not
     * return to this image.
     */
    public static void callGoToFolder(ImageDisplayScreen screen) {
        screen.startActivity(new Intent(screen, FolderActivity.class));
        screen.finish();
    }

    public static void closeAllScreens(ImageDisplayScreen screen) {
        screen.startActivity(new Intent(screen, new_Home_Activity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        screen.finish();
    }
}
