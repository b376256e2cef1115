/*
 * Keeps one static list of shot paths: ThumbnailAdapter receives it in onCreate and onResume
 * refills it, so both always work on the same list object. Row actions come back through the
 * ThumbnailActionListener methods with a position that indexes that list. Open and edit pass the
 * path under "imgPath", share wraps it in a FileProvider URI, and delete asks in a dialog first.
 */
package com.quavivel.screenshotcapture;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.util.ArrayList;

import app.screenshot.ui.MyCreationAdCallbackStub;
import app.screenshot.ui.MyCreationAdListener;
import app.screenshot.ui.MyCreationBackClickListener;
import app.screenshot.ui.MyCreationCancelDialogListener;
import app.screenshot.ui.MyCreationDeleteDialogListener;
import app.screenshot.ui.MyCreationEmptyClickListener;
import app.screenshot.ui.MyCreationNativeAdListener;
import app.screenshot.ui.NativeAdBinder;
import app.screenshot.ui.ScreenshotApp;
import app.screenshot.ui.ThumbnailAdapter;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Lists the PNG shots of ScreenshotApp.screenshotDir; each row opens, shares, deletes or edits its
 * shot. The empty layout shows when there are none.
 */
public class MyCreationActivity extends AppCompatActivity implements ThumbnailAdapter.ThumbnailActionListener {
    /**
     * Static and shared with MyCreationDeleteDialogListener; refilled in place on every resume.
     */
    public static ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Set in onCreate and used by onResume, which relies on it already existing.
     */
    public ThumbnailAdapter adapter;
    /**
     * Shown or hidden after every rescan in onResume, and also exposed through getEmptyLayout.
     */
    public LinearLayout emptyLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        LinearLayout adContainer = findViewById(R.id.fb_native_ad_container);
        NativeAdBinder.load(this, new MyCreationNativeAdListener(this, adContainer), new MyCreationAdListener(this));
        findViewById(R.id.iv_creation_back).setOnClickListener(new MyCreationBackClickListener(this));
        emptyLayout = findViewById(R.id.creation_empty_layout);
        emptyLayout.setOnClickListener(new MyCreationEmptyClickListener(this));
        RecyclerView recyclerView = findViewById(R.id.rv_creation);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created before the first onResume, which both fills the list and calls notify on this
        // adapter.
        adapter = new ThumbnailAdapter(this, this, imagePaths);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rescans on every return, so shots edited or removed elsewhere show as they are now.
        imagePaths.clear();
        // listFiles gives null when the directory is missing or unreadable; the list then stays
        // empty and the empty layout shows.
        File[] files = new File(ScreenshotApp.screenshotDir).listFiles();
        if (files != null) {
            for (File file : files) {
                // Directories are skipped and the extension check ignores case, so "Shot.PNG" is
                // listed and a folder named "x.png" is not.
                if (file.isFile() && file.getName().toLowerCase().endsWith(".png")) {
                    imagePaths.add(file.getAbsolutePath());
                }
            }
        }
        // Without this notify, the rows would still show the paths from before the clear.
        adapter.notifyDataSetChanged();
        // Zero shots shows the empty layout; with three shots it is hidden and the list has three
        // rows.
        emptyLayout.setVisibility(imagePaths.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onOpen(int position) {
        // The position must fall within the list as filled at the last rescan.
        startActivity(new Intent(this, FullScreenActivity.class).putExtra("imgPath", imagePaths.get(position)));
    }

    @Override
    public void onShare(int position) {
        // The authority is the package name plus ".provider", so the app's FileProvider must be
        // declared with that exact authority and cover ScreenshotApp.screenshotDir, or
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(imagePaths.get(position)));
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A chooser is always shown, so the user picks the target app each time.
        startActivity(Intent.createChooser(intent, getString(R.string.creation_share_title)));
    }

    @Override
    public void onDelete(int position) {
        // Nothing is removed here; only MyCreationDeleteDialogListener, given this activity and
        // the position, acts on confirm, while cancel has its own listener.
        new AlertDialog.Builder(this).setMessage(R.string.creation_delete_message)
                .setPositiveButton(R.string.creation_delete, new MyCreationDeleteDialogListener(this, position))
                .setNegativeButton(R.string.creation_cancel, new MyCreationCancelDialogListener(this))
                .show();
    }

    @Override
    public void onEdit(int position) {
        // Opens the editor on the same path key the other screens read, "imgPath".
        startActivity(new Intent(this, EditActivity.class).putExtra("imgPath", imagePaths.get(position)));
    }

    /**
     * Static accessor so code holding only the activity can show or hide the empty layout.
     */
    public static LinearLayout getEmptyLayout(MyCreationActivity a) {
        return a.emptyLayout;
    }

    public static void callSuperOnBackPressed(MyCreationActivity a) {
        a.onBackPressed();
    }

    public static void populateNativeAdViewFor(MyCreationActivity a, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Fills a loaded ad's view through the shared CaptureImageActivity.populateNativeAd, with
        // a stub callback tied to this screen.
        CaptureImageActivity.populateNativeAd(nativeAd, adView, new MyCreationAdCallbackStub(a));
    }
}
