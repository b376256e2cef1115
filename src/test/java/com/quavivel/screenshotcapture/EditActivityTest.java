/*
 * Robolectric tests of EditActivity: its drawing view, zoom layout, tool buttons, dialogs and the
 * CropImage round trip. Each test starts from a new 200x100 green PNG with one red corner pixel,
 * opened through the "imgPath" extra, and waits until the drawing view has a drawable. Helpers
 * build touch events with rising timestamps, tap tools while checking which one is highlighted,
 * draw a horizontal stroke and read back rendered pixels of the drawing view.
 */
package com.quavivel.screenshotcapture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import app.colorpicker.ColorPickerDialog;
import app.colorpicker.StrokeWidthDialog;
import com.quavivel.screenshotcapture.crop.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Every tool whose highlight state tap checks after each click.
     */
    static final int[] TOOLS = {R.id.stroke_tool, R.id.bg_color_tool, R.id.undo_tool, R.id.text_tool,
            R.id.apply_filter_tool, R.id.clear_tool, R.id.save_tool};
    /**
     * The stroke colour the assertions expect before any colour has been picked.
     */
    static final int BLUE = Color.parseColor("#0000FF");
    File shot;
    EditActivity a;
    /**
     * Event clock: each built event is 20 ms after the previous one, so gesture handling sees an
     * ordered sequence.
     */
    long t;

    @Before
    public void open() throws Exception {
        shot = tmp.newFile("shot.png");
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GREEN);
        b.setPixel(0, 0, Color.RED);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        a = Robolectric.buildActivity(EditActivity.class, new Intent().putExtra("imgPath", shot.getPath())).setup().get();
        // The shot may be loaded off the main thread. This polls for up to about 3 seconds (300 x
        // 10 ms) and drains the main looper each time so posted results land.
        for (int i = 0; i < 300 && a.drawView.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void tap(int id) {
        a.findViewById(id).performClick();
        idle();
        for (int tool : TOOLS) {
            // Crop and save are one-shot actions: they end on the plain bubble, not the highlight.
            boolean lit = tool == id && id != R.id.apply_filter_tool && id != R.id.save_tool;
            // A highlighted tool has a BitmapDrawable background; any other background counts as
            // not lit.
            assertEquals(lit, a.findViewById(tool).getBackground() instanceof BitmapDrawable);
        }
    }

    MotionEvent ev(int action, float... xy) {
        // Coordinates come as x,y pairs, one pair per pointer, with pointer ids 0, 1, ... in
        // order.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            pp[i].id = i;
            pp[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
            pc[i].pressure = 1;
        }
        return MotionEvent.obtain(0, t += 20, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    void touch(View v, float[]... moves) {
        // The first point serves for the down and again for the first move; the last point serves
        // for the up.
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, moves[0]));
        for (float[] m : moves) v.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, m));
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, moves[moves.length - 1]));
    }

    void stroke(float y) {
        // Draws through the zoom layout from x 20 to x 150 at height y, crossing x 80 where px
        // samples.
        touch(a.zoomLayout, new float[]{20, y}, new float[]{150, y});
    }

    int px(float x, float y) {
        // Renders the whole drawing view offscreen, so strokes drawn over the source image are
        // included in the sample.
        Bitmap b = Bitmap.createBitmap(a.drawView.getWidth(), a.drawView.getHeight(), Bitmap.Config.ARGB_8888);
        a.drawView.draw(new Canvas(b));
        return b.getPixel((int) x, (int) y);
    }

    @Test
    public void shotShowsInDrawView() {
        Bitmap b = ((BitmapDrawable) a.drawView.getDrawable()).getBitmap();
        assertEquals(200, b.getWidth());
        assertEquals(Color.GREEN, b.getPixel(100, 50));
    }

    @Test
    public void strokeToolPaintsAndStopsZoom() {
        tap(R.id.stroke_tool);
        assertFalse(a.zoomLayout.zoomEnabled);
        stroke(40);
        // The count includes one entry present before any drawing; the pan test below sees 1 with
        // nothing drawn.
        assertEquals(2, a.drawView.strokes.size());
        assertEquals(BLUE, px(80, 40));
    }

    @Test
    public void colourToolPansAndScalesBetween1xAnd4x() {
        tap(R.id.bg_color_tool);
        View content = a.drawView, z = a.zoomLayout;
        z.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 60, 60));
        int pointer2 = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // Pointer index 1 goes into the action bits, marking the second finger's down.
        z.dispatchTouchEvent(ev(pointer2, 60, 60, 260, 260));
        z.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 40, 40, 280, 280));
        z.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 0, 0, 320, 320));
        // A moderate spread gives a scale between 1.2 and 1.5, and the content view shows exactly
        // that scale.
        assertTrue(a.zoomLayout.scale > 1.2f && a.zoomLayout.scale < 1.5f);
        assertEquals(a.zoomLayout.scale, content.getScaleX(), 0);
        // A huge spread is clamped at the 4x maximum.
        z.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, -900, -900, 1220, 1220));
        assertEquals(4f, content.getScaleX(), 0);
        z.dispatchTouchEvent(ev(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), -900, -900, 1220, 1220));
        z.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, -900, -900));
        // After the pinch ends, a one-finger drag of (50,30) moves the content by exactly that
        // much, well inside the pan limit at 4x.
        touch(z, new float[]{100, 100}, new float[]{150, 130});
        assertEquals(50f, content.getTranslationX(), 0);
        assertEquals(30f, content.getTranslationY(), 0);
        // Panning while zoom is on adds no stroke.
        assertEquals(1, a.drawView.strokes.size());
        z.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, -900, -900));
        z.dispatchTouchEvent(ev(pointer2, -900, -900, 1220, 1220));
        z.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, -800, -800, 1120, 1120));
        // Pinching back in drops the scale to the 1x minimum, where the pan limit is zero, so the
        // earlier 50 px offset snaps back to 0.
        z.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 60, 60, 260, 260));
        assertEquals(1f, content.getScaleX(), 0);
        assertEquals(0f, content.getTranslationX(), 0);
    }

    @Test
    public void undoTakesBackLastStrokeAndClearToolsClearAll() {
        // Undo pressed twice with nothing drawn must not affect the strokes drawn afterwards.
        a.findViewById(R.id.iv_retry).performClick();
        a.findViewById(R.id.iv_retry).performClick();
        stroke(40);
        stroke(80);
        // Undo removes only the latest stroke, the one at y 80.
        a.findViewById(R.id.iv_retry).performClick();
        assertEquals(BLUE, px(80, 40));
        assertNotEquals(BLUE, px(80, 80));
        // Both the clear tool and the save tool wipe drawn strokes from the view.
        for (int tool : new int[]{R.id.clear_tool, R.id.save_tool}) {
            stroke(80);
            tap(tool);
            assertNotEquals(BLUE, px(80, 40));
            assertNotEquals(BLUE, px(80, 80));
        }
    }

    @Test
    public void colourDialogSetsBrushColourAndCancels() {
        tap(R.id.undo_tool);
        ColorPickerDialog d = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        GridView grid = d.colorGrid;
        // The palette offers 20 colours, and the first one is picked.
        assertEquals(20, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertFalse(d.isShowing());
        stroke(40);
        assertEquals(-769226, px(80, 40));
        tap(R.id.undo_tool);
        d = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        // Cancelling the second dialog keeps the colour picked the first time as brushColor.
        d.cancelLayout.performClick();
        assertFalse(d.isShowing());
        assertEquals(-769226, a.drawView.brushColor);
    }

    @Test
    public void widthDialogAppliesWidthAndCancels() {
        tap(R.id.text_tool);
        StrokeWidthDialog f = (StrokeWidthDialog) a.getSupportFragmentManager().findFragmentByTag("StrokeSelectorDialog");
        AlertDialog d = StrokeWidthDialog.getAlertDialog(f);
        SeekBar bar = StrokeWidthDialog.getSeekBar(f);
        // The seek bar ranges 0..50; progress 30 is applied only when OK is pressed.
        assertEquals(50, bar.getMax());
        bar.setProgress(30);
        d.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        stroke(40);
        // With width 30 the stroke at y 40 reaches y 52, 12 px below its centre.
        assertEquals(BLUE, px(80, 52));
        tap(R.id.text_tool);
        d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        // The negative button leaves the width at the 30 applied earlier.
        assertEquals(30f, a.drawView.strokeWidth, 0);
    }

    @Test
    public void cropWritesBackAndEditorShowsIt_cancelLeavesFile() throws Exception {
        tap(R.id.apply_filter_tool);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(CropImage.class.getName(), started.getComponent().getClassName());
        byte[] before = Files.readAllBytes(shot.toPath());
        // Cancel path first: the activity finishes with RESULT_CANCELED and the file bytes stay
        // unchanged.
        CropImage c = Robolectric.buildActivity(CropImage.class, started).setup().get();
        c.findViewById(R.id.crop_cancel).performClick();
        assertTrue(c.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(c).getResultCode());
        assertArrayEquals(before, Files.readAllBytes(shot.toPath()));

        c = Robolectric.buildActivity(CropImage.class, started).setup().get();
        RectF r = c.cropView.viewRect();
        // Dragging the bottom-right corner 500 px outward is clamped at the bitmap edges, so the
        // default crop (20,10)-(180,90) becomes (20,10)-(200,100), which is 180x90.
        touch(c.cropView, new float[]{r.right, r.bottom}, new float[]{r.right + 500, r.bottom + 500});
        c.findViewById(R.id.crop_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        Bitmap cropped = BitmapFactory.decodeFile(shot.getPath());
        assertEquals(180, cropped.getWidth());
        assertEquals(90, cropped.getHeight());
        // The cropped area starts at (20,10), past the red corner pixel, so its own corner is
        // green.
        assertEquals(Color.GREEN, cropped.getPixel(0, 0));
        // Feeds the crop result back to the editor, which should then show the 180x90 crop with
        // its 2:1 aspect.
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        Bitmap shown = ((BitmapDrawable) a.drawView.getDrawable()).getBitmap();
        assertEquals(2f, shown.getWidth() / (float) shown.getHeight(), 0.05f);
    }

    @Test
    public void saveWritesDrawingOverShotAndCloses() {
        stroke(40);
        // iv_delete saves and closes; the saved image takes the drawing view's size, not the
        // 200x100 source size.
        a.findViewById(R.id.iv_delete).performClick();
        assertTrue(a.isFinishing());
        Bitmap saved = BitmapFactory.decodeFile(shot.getPath());
        assertEquals(a.drawView.getWidth(), saved.getWidth());
        assertEquals(BLUE, saved.getPixel(80, 40));
    }

    @Test
    public void saveWithNoDrawingCacheKeepsShotAndStaysOpen() throws Exception {
        byte[] before = Files.readAllBytes(shot.toPath());
        // With a 4000x4000 layout there is no drawing cache to save from, so the save must keep
        // the activity open and leave the file byte-identical.
        a.drawView.layout(0, 0, 4000, 4000);
        a.findViewById(R.id.iv_delete).performClick();
        assertFalse(a.isFinishing());
        assertArrayEquals(before, Files.readAllBytes(shot.toPath()));
    }
}
