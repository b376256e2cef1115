/*
 * Robolectric tests for the shot grid, the merge dialog, stitching shots into one bitmap, saving
 * the result, and the single-image display screen. setUp() empties the shot folder and fixes the
 * static screen size, which sets the overlap between stitched shots. shots() writes solid red,
 * green or blue 200x400 PNGs, and colorOf() gets an item's colour back from the digit in its file
 * name. stitch() drives the grid through the merge dialog and builds StichActivity from the intent
 * the grid started, so stitching tests need no other setup.
 */
package com.quavivel.screenshotcapture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import app.screenshot.ui.ScreenshotApp;
import model.CreationItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShotsStitchTest {
    /**
     * Index i is both the colour and the digit in shot<i>.png, so only indices 0 to 2 are valid.
     */
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};

    @Before
    public void setUp() {
        // Deleting and then recreating the folder gives every test an empty folder that exists.
        ScreenshotApp.deleteRecursively(new File(ScreenshotApp.screenshotDir));
        new File(ScreenshotApp.screenshotDir).mkdirs();
        // Stitching reads these static fields: the overlap is 1080 / 18 = 60 pixels.
        new_Home_Activity.screenWidth = 1080;
        new_Home_Activity.screenHeight = 1920;
    }

    /** Makes 200x400 shots shot0.png.. in red, green, blue. */
    static void shots(int from, int to) throws Exception {
        for (int i = from; i < to; i++) {
            Bitmap b = Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888);
            b.eraseColor(COLORS[i]);
            try (FileOutputStream out = new FileOutputStream(new File(ScreenshotApp.screenshotDir, "shot" + i + ".png"))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each click is followed by idle() so dialog handlers and posted list updates finish before
     * the next assertion.
     */
    static void click(Object holder, int id) {
        View v = holder instanceof Dialog ? ((Dialog) holder).findViewById(id) : ((android.app.Activity) holder).findViewById(id);
        v.performClick();
        idle();
    }

    static int colorOf(CreationItem item) {
        // The fifth character from the end is the digit before ".png": ".../shot2.png" gives '2',
        // which is BLUE.
        return COLORS[item.path.charAt(item.path.length() - 5) - '0'];
    }

    /** Opens the grid on n shots, merges them with the given choice and opens the stitch screen. */
    static StichActivity stitch(int choice, int n) throws Exception {
        // The shots are written before the grid is built, so its first load already lists them.
        shots(0, n);
        CaptureImageActivity grid = Robolectric.buildActivity(CaptureImageActivity.class).setup().get();
        click(grid, R.id.iv_merge);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, choice);
        click(dialog, R.id.btn_apply);
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(StichActivity.class.getName(), next.getComponent().getClassName());
        // StichActivity is built with the grid's own intent so it gets whatever extras the grid
        // passed.
        return Robolectric.buildActivity(StichActivity.class, next).setup().get();
    }

    @Test
    public void gridListsPngShotsOrShowsPlaceholder() throws Exception {
        ActivityController<CaptureImageActivity> c = Robolectric.buildActivity(CaptureImageActivity.class).setup();
        GridView grid = c.get().findViewById(R.id.image_grid);
        // With an empty folder the placeholder text shows and the grid is hidden.
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.no_image_text).getVisibility());
        assertEquals(View.GONE, grid.getVisibility());

        shots(0, 3);
        // note.txt is not a PNG, so the grid still counts three shots.
        new File(ScreenshotApp.screenshotDir, "note.txt").createNewFile();
        // Pausing and resuming reloads the folder, which picks up the new files.
        c.pause().resume();
        idle();
        assertEquals(View.GONE, c.get().findViewById(R.id.no_image_text).getVisibility());
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(3, grid.getAdapter().getCount());
        ImageView shot = grid.getChildAt(0).findViewById(R.id.iv_capture_item);
        // The cell's drawable is 50 wide for a 200-wide file, so the grid shows a reduced
        // thumbnail.
        assertEquals(50, shot.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void tappedCellOpensFullScreenDeletesAndEdits() throws Exception {
        shots(0, 2);
        CaptureImageActivity a = Robolectric.buildActivity(CaptureImageActivity.class).setup().get();
        idle();
        GridView grid = a.findViewById(R.id.image_grid);
        // This is the list the adapter uses, so a later delete changes it in place.
        List<CreationItem> items = CaptureImageActivity.getCapturedImages(a);
        String first = items.get(0).path;
        View cell = grid.getChildAt(0);
        grid.performItemClick(cell, 0, 0);

        cell.findViewById(R.id.multiImageSelect).performClick();
        Intent full = shadowOf(a).getNextStartedActivity();
        assertEquals(first, full.getStringExtra("imgPath"));
        FullScreenActivity fs = Robolectric.buildActivity(FullScreenActivity.class, full).setup().get();
        // Full screen shows the shot at its full 400-pixel height.
        assertEquals(400, ((ImageView) fs.findViewById(R.id.iv_full_screen)).getDrawable().getIntrinsicHeight());

        cell.findViewById(R.id.multiImageEdit).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(first, edit.getStringExtra("imgPath"));

        cell.findViewById(R.id.multiImageDelete).performClick();
        // In the delete dialog btn_cancel keeps the file and delete_btn removes both the file and
        // its cell.
        click(ShadowDialog.getLatestDialog(), R.id.btn_cancel);
        assertTrue(new File(first).exists());
        assertEquals(2, grid.getAdapter().getCount());
        cell.findViewById(R.id.multiImageDelete).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.delete_btn);
        assertFalse(new File(first).exists());
        assertEquals(1, grid.getAdapter().getCount());
        // After the delete the remaining shot has moved to index 0 of the same list.
        assertNotEquals(first, items.get(0).path);
    }

    @Test
    public void mergeNeedsTwoShotsThenKeepsTheChoiceAndOpensStitch() throws Exception {
        shots(0, 1);
        ActivityController<CaptureImageActivity> c = Robolectric.buildActivity(CaptureImageActivity.class).setup();
        click(c.get(), R.id.iv_merge);
        // With a single shot, merge shows only a toast and opens no dialog.
        assertEquals("Please select more than one image", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        shots(1, 3);
        c.pause().resume();
        click(c.get(), R.id.iv_merge);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The default choice is the radio labelled "Vertical".
        assertTrue(((RadioButton) dialog.findViewById(R.id.radio_continuous_screenshot)).isChecked());
        assertEquals("Vertical", ((RadioButton) dialog.findViewById(R.id.radio_continuous_screenshot)).getText().toString());
        click(dialog, R.id.radio_one_time_screenshot);
        click(dialog, R.id.btn_apply);
        assertFalse(dialog.isShowing());
        // The choice is stored as the radio button's id under "Selected stiched" in the "My pref"
        // preferences; 0 is the default when no value is stored.
        assertEquals(R.id.radio_one_time_screenshot, c.get().getSharedPreferences("My pref", 0).getInt("Selected stiched", 0));
        assertEquals(StichActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        // screenshotItems is the static list that StichActivity stitches, filled with all three
        // shots.
        assertEquals(3, ScreenshotApp.screenshotItems.size());
    }

    @Test
    public void stitchesVerticallyAndHorizontallyOverlappingByWidthOver18() throws Exception {
        StichActivity v = stitch(R.id.radio_continuous_screenshot, 3);
        List<CreationItem> items = ScreenshotApp.screenshotItems;
        Bitmap b = v.stitchedBitmap;
        // 3 x 400 high, less 2 overlaps of 1080 / 18 = 60
        assertEquals(200, b.getWidth());
        assertEquals(1080, b.getHeight());
        // Each later shot starts 400 - 60 = 340 rows below the previous one, so row 339 is shot 0,
        // row 340 is shot 1, and shot 2 runs from row 680 to row 1079.
        assertEquals(colorOf(items.get(0)), b.getPixel(100, 339));
        assertEquals(colorOf(items.get(1)), b.getPixel(100, 340));
        assertEquals(colorOf(items.get(2)), b.getPixel(100, 680));
        assertEquals(colorOf(items.get(2)), b.getPixel(100, 1079));
        // The view shows the same Bitmap instance that stitchedBitmap holds.
        assertSame(b, ((android.graphics.drawable.BitmapDrawable) ((ImageView) v.findViewById(R.id.imageView1)).getDrawable()).getBitmap());

        // setUp() runs again so the second stitch starts from an empty folder.
        setUp();
        b = stitch(R.id.radio_one_time_screenshot, 3).stitchedBitmap;
        items = ScreenshotApp.screenshotItems;
        // Side by side, the overlap is also 60: 3 x 200 - 2 x 60 = 480 wide, with shot 1 starting
        // at column 140.
        assertEquals(480, b.getWidth());
        assertEquals(400, b.getHeight());
        assertEquals(colorOf(items.get(0)), b.getPixel(139, 200));
        assertEquals(colorOf(items.get(1)), b.getPixel(140, 200));
        assertEquals(colorOf(items.get(2)), b.getPixel(479, 200));
    }

    @Test
    public void undecodableShotIsLeftOutAndASingleShotStitchesWhole() throws Exception {
        for (int choice : new int[]{R.id.radio_continuous_screenshot, R.id.radio_one_time_screenshot}) {
            setUp();
            // A three-byte shot9.png cannot be decoded; it is counted in screenshotItems but drawn
            // nowhere, and colorOf must not be called on it because 9 is outside COLORS.
            Files.write(new File(ScreenshotApp.screenshotDir, "shot9.png").toPath(), new byte[]{1, 2, 3});
            Bitmap b = stitch(choice, 1).stitchedBitmap;
            assertEquals(2, ScreenshotApp.screenshotItems.size());
            // One decodable shot is stitched whole with no overlap, so the bottom-right pixel is
            // still red.
            assertEquals(200, b.getWidth());
            assertEquals(400, b.getHeight());
            assertEquals(Color.RED, b.getPixel(199, 399));
        }
    }

    @Test
    public void saveAsksThenWritesPngUnderItsFolderAndOpensDisplay() throws Exception {
        StichActivity s = stitch(R.id.radio_continuous_screenshot, 3);
        click(s, R.id.ivSaveImage);
        // Cancelling the save dialog neither finishes the activity nor starts another one.
        click(ShadowDialog.getLatestDialog(), R.id.bt_cancel_dialog);
        assertFalse(s.isFinishing());
        assertNull(shadowOf(s).getNextStartedActivity());

        click(s, R.id.ivSaveImage);
        click(ShadowDialog.getLatestDialog(), R.id.bt_confirm_dialog);
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals(ImageDisplayScreen.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("imgPath"));
        // A vertical stitch is saved under ScreenshotProjection/Vertical, and the saved file keeps
        // the stitched height of 1080.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "ScreenshotProjection/Vertical"), saved.getParentFile());
        assertEquals(1080, BitmapFactory.decodeFile(saved.getPath()).getHeight());
        assertTrue(s.isFinishing());
    }

    @Test
    public void displayShowsDeletesToFolderGoesHomeAndBack() throws Exception {
        shots(0, 1);
        // The path is joined without a separator, so screenshotDir must end with one.
        String path = ScreenshotApp.screenshotDir + "shot0.png";
        Intent open = new Intent().putExtra("imgPath", path);
        ImageDisplayScreen d = Robolectric.buildActivity(ImageDisplayScreen.class, open).setup().get();
        assertEquals(200, ((ImageView) d.findViewById(R.id.iv_display_image)).getDrawable().getIntrinsicWidth());
        click(d, R.id.iv_display_delete);
        click(ShadowDialog.getLatestDialog(), R.id.btn_cancel);
        assertTrue(new File(path).exists());
        assertFalse(d.isFinishing());
        click(d, R.id.iv_display_delete);
        click(ShadowDialog.getLatestDialog(), R.id.delete_btn);
        assertFalse(new File(path).exists());
        // After a delete the screen opens the folder browser and finishes.
        assertEquals(FolderActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        assertTrue(d.isFinishing());

        // A new display screen is built because the previous one finished; the file is already
        // gone, and only the buttons are checked.
        d = Robolectric.buildActivity(ImageDisplayScreen.class, open).setup().get();
        click(d, R.id.iv_display_home);
        Intent home = shadowOf(d).getNextStartedActivity();
        assertEquals(new_Home_Activity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP returns to an existing home screen instead of stacking a new one above it.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(d.isFinishing());

        d = Robolectric.buildActivity(ImageDisplayScreen.class, open).setup().get();
        click(d, R.id.iv_display_back);
        assertTrue(d.isFinishing());
    }
}
