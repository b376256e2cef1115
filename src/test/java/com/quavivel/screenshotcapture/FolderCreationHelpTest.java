/*
 * Robolectric tests that write PNG files under the emulated external storage and then drive the
 * real folder browser, the saved-shots list and the help screen against them. png() makes each
 * test image, row() forces a layout so RecyclerView rows exist to inspect and tap, and idle() runs
 * the main-looper work that clicks and scans post. Assertions read fields and static helpers of
 * the activities and fragments directly. ScreenshotApp.screenshotDir is static, so the @Before
 * method sets it again before every test.
 */
package com.quavivel.screenshotcapture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import app.screenshot.ui.ScreenshotApp;
import app.screenshot.ui.ScreenshotListFragment;
import app.screenshot.ui.ScreenshotsFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FolderCreationHelpTest {

    /** Writes a w x h PNG, padded after its end to padTo bytes when padTo is larger. */
    static File png(File dir, String name, int w, int h, int padTo) throws Exception {
        // mkdirs' result is ignored, so an existing folder is fine and nested folders such as
        // ScreenshotProjection/Horizontal are created in one call.
        dir.mkdirs();
        File f = new File(dir, name);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality argument has no effect on the pixels read back
            // later.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Padding only grows the file past the image data, so two 8x8 shots can get different byte
        // sizes, 1024 and 1536, for the size labels; a padTo of 0 never triggers it.
        if (padTo > f.length()) {
            try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
                r.setLength(padTo);
            }
        }
        return f;
    }

    @Before
    public void storageOfThisRun() {
        // The app reads the storage root once per process; each test here has its own root.
        ScreenshotApp.screenshotDir = Environment.getExternalStorageDirectory() + "/ScreenshotProjection/screenshots/";
    }

    /**
     * Runs every task that is due on the main looper, such as dialog button handlers and results
     * posted back from background scans.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * RecyclerView creates no child views until it is measured and laid out, so this lays it out
     * on a 1080x1920 screen first; findViewByPosition returns null for a position with no row,
     * which the delete test relies on.
     */
    static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getLayoutManager().findViewByPosition(i);
    }

    @Test
    public void folderShowsBothFoldersInStepWithTabsAndOpensAnItem() throws Exception {
        File root = new File(Environment.getExternalStorageDirectory(), "ScreenshotProjection");
        // Horizontal ends up with wide.png, Upper.PNG and note.txt, and the list asserts two
        // items, so the upper-case extension counts and the text file does not.
        File wide = png(new File(root, "Horizontal"), "wide.png", 60, 20, 0);
        png(new File(root, "Horizontal"), "Upper.PNG", 60, 20, 0);
        new File(root, "Horizontal/note.txt").createNewFile();
        png(new File(root, "Vertical"), "tall.png", 20, 60, 0);
        // Background tasks are only queued in this list, so the loading state can be checked
        // before any scan has run.
        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);

        FolderActivity a = Robolectric.buildActivity(FolderActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.folder_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Horizontal", tabs.getTabAt(0).getText().toString());
        assertEquals("Vertical", tabs.getTabAt(1).getText().toString());
        // Fragments are told apart by type: h holds the Horizontal folder (two items) and v the
        // Vertical one (one item).
        ScreenshotListFragment h = null;
        ScreenshotsFragment v = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ScreenshotListFragment) h = (ScreenshotListFragment) f;
            if (f instanceof ScreenshotsFragment) v = (ScreenshotsFragment) f;
        }
        // Loading: spinner shown, list hidden until the folder scan ends.
        assertEquals(View.VISIBLE, h.loadingIndicator.getVisibility());
        assertEquals(View.GONE, v.recyclerView.getVisibility());
        // The queued scans run on this thread, and idle() then delivers their results to the main
        // looper; both steps are needed before the lists fill.
        for (Runnable r : background) r.run();
        idle();
        assertEquals(View.GONE, h.loadingIndicator.getVisibility());
        assertEquals(View.VISIBLE, v.recyclerView.getVisibility());
        assertEquals(2, h.adapter.getItemCount());
        assertEquals(1, v.adapter.getItemCount());
        View item = row(v.recyclerView, 0);
        // The row label is the file name without its extension, "tall" for tall.png, and the
        // thumbnail pixel is the red that png() painted.
        assertEquals("tall", ((TextView) item.findViewById(R.id.tv_screenshot_grid)).getText().toString());
        BitmapDrawable pic = (BitmapDrawable) ((android.widget.ImageView) item.findViewById(R.id.iv_screenshot_grid)).getDrawable();
        assertEquals(Color.RED, pic.getBitmap().getPixel(5, 5));

        // A tap on the Vertical tab turns the page; a swipe back turns the tab.
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(1, a.viewPager.getCurrentItem());
        a.viewPager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());

        // Row order is not assumed, so both Horizontal rows are checked and only the one labelled
        // "wide" is tapped.
        for (int i = 0; i < 2; i++) {
            View r = row(h.recyclerView, i);
            if (((TextView) r.findViewById(R.id.tv_screenshot_grid)).getText().toString().equals("wide")) r.performClick();
        }
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageDisplayScreen.class.getName(), open.getComponent().getClassName());
        assertEquals(wide.getAbsolutePath(), open.getStringExtra("imgPath"));

        // No ad is filled under the test runner, so the ad card is expected to stay hidden.
        assertEquals(View.GONE, a.findViewById(R.id.adView_Card).getVisibility());
        a.findViewById(R.id.iv_folder_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void myCreationListsOpensSharesEditsAndDeletes() throws Exception {
        File dir = new File(ScreenshotApp.screenshotDir);
        // The folder is cleared first so shots left by other tests add no rows.
        ScreenshotApp.deleteRecursively(dir);
        File small = png(dir, "small.png", 8, 8, 1024);
        File big = png(dir, "big.png", 8, 8, 1536);
        MyCreationActivity a = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_creation);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, MyCreationActivity.getEmptyLayout(a).getVisibility());
        // imagePaths is static and its order is not assumed, so the small file's index is looked
        // up; 1 - s gives the other row because there are exactly two.
        int s = MyCreationActivity.imagePaths.indexOf(small.getAbsolutePath());
        int b = 1 - s;
        View smallRow = row(rv, s);
        assertEquals("Name  :  small.png", ((TextView) smallRow.findViewById(R.id.tv_name_adapter_thumbnail_1)).getText().toString());
        // Sizes: 1024 bytes stays in bytes, 1536 bytes is 1.5 KiB.
        assertEquals("Size  :  1024 B", ((TextView) smallRow.findViewById(R.id.tv_size_adapter_thumbnail_1)).getText().toString());
        // 1536 / 1024 = 1.5, so the big file is shown in KiB with one decimal.
        assertEquals("Size  :  1.5 KiB", ((TextView) row(rv, b).findViewById(R.id.tv_size_adapter_thumbnail_1)).getText().toString());

        smallRow.findViewById(R.id.iv_image_adapter_thumbnail_1).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(small.getAbsolutePath(), open.getStringExtra("imgPath"));

        smallRow.findViewById(R.id.bt_share_adapter_thumbnail_1).performClick();
        // The started intent wraps the SEND intent under EXTRA_INTENT, so the share is read from
        // that extra.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared through a content URI of the app's provider authority, not as a raw
        // file path.
        assertEquals("com.quavivel.screenshotcapture.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/small.png"));

        smallRow.findViewById(R.id.bt_edit_adapter_thumbnail_1).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(small.getAbsolutePath(), edit.getStringExtra("imgPath"));

        // Delete asks: cancel keeps the file and the row, delete removes both.
        smallRow.findViewById(R.id.bt_delete_adapter_thumbnail_1).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button cancels; the file and both rows must survive it.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(small.exists());
        assertEquals(2, rv.getAdapter().getItemCount());
        // smallRow is still bound to small.png because the cancel changed nothing.
        smallRow.findViewById(R.id.bt_delete_adapter_thumbnail_1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(small.exists());
        // With one item left, position 1 has no row.
        assertNull(row(rv, 1));
        assertEquals("Name  :  big.png", ((TextView) row(rv, 0).findViewById(R.id.tv_name_adapter_thumbnail_1)).getText().toString());
        // The empty layout appears only when the last item is gone, as the next delete shows.
        assertEquals(View.GONE, MyCreationActivity.getEmptyLayout(a).getVisibility());
        row(rv, 0).findViewById(R.id.bt_delete_adapter_thumbnail_1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(big.exists());
        assertEquals(View.VISIBLE, MyCreationActivity.getEmptyLayout(a).getVisibility());

        assertEquals(View.GONE, a.findViewById(R.id.adView_Card).getVisibility());
        a.findViewById(R.id.iv_creation_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void myCreationWithNoShotFolderShowsEmptyLayout() {
        // The whole folder is removed, not just emptied, so the list must cope with a missing
        // directory and show zero items.
        ScreenshotApp.deleteRecursively(new File(ScreenshotApp.screenshotDir));
        MyCreationActivity a = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_creation)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, MyCreationActivity.getEmptyLayout(a).getVisibility());
    }

    @Test
    public void helpShowsHowToUseAndHidesUnfilledAd() {
        Activity_Help a = Robolectric.buildActivity(Activity_Help.class).setup().get();
        String text = ((TextView) a.findViewById(R.id.tv_help_text)).getText().toString();
        // The help text is matched by substrings, so rewording other parts of it does not break
        // the test.
        assertTrue(text.contains("Floating button"));
        assertTrue(text.contains("Horizontal and Vertical"));
        // Posted ad callbacks run first, so the hidden card reflects the finished ad load.
        idle();
        assertEquals(View.GONE, a.findViewById(R.id.adView_Card).getVisibility());
    }
}
