/*
 * Crops an image file in place. onCreate decodes the file named by the "image-path" extra into
 * bitmap and gives it to CropView. CropView keeps the crop rectangle in bitmap pixels and maps it
 * to the screen through the ImageView's image matrix, both for drawing and for hit tests. onClick
 * reads that rectangle back, cuts it out of the same bitmap and overwrites the file as PNG. Save
 * and cancel both finish the activity unless the write fails.
 */
package com.quavivel.screenshotcapture.crop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavivel.screenshotcapture.R;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the image at "image-path" with a crop rectangle: dragging inside moves it, dragging an
 * edge or corner resizes it. Save writes the cropped part back to the same path and returns
 * RESULT_OK with "image-path"; cancel returns no result.
 */
public class CropImage extends AppCompatActivity implements View.OnClickListener {
    public String imagePath;
    public Bitmap bitmap;
    public CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        imagePath = getIntent().getStringExtra("image-path");
        bitmap = BitmapFactory.decodeFile(imagePath);
        cropView = new CropView(this);
        cropView.setImageBitmap(bitmap);
        ((FrameLayout) findViewById(R.id.crop_frame)).addView(cropView);
        findViewById(R.id.crop_save).setOnClickListener(this);
        findViewById(R.id.crop_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.crop_save) {
            // round gives integer bounds. The touch handler keeps crop within 0..width and
            // 0..height, so createBitmap always gets a region inside the bitmap.
            Rect r = new Rect();
            cropView.crop.round(r);
            Bitmap cropped = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
            // Writing over the source path means the caller reads the result from the path it
            // already had.
            try (FileOutputStream out = new FileOutputStream(imagePath)) {
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
                // After a failed write no result is set and finish is skipped, so the activity
                // stays open.
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("image-path", imagePath));
        }
        // Cancel also reaches this line with no setResult call, so the caller gets
        // RESULT_CANCELED.
        finish();
    }

    /**
     * The image fitted to the view, with the crop rectangle kept in bitmap pixels.
     */
    public static class CropView extends ImageView {
        public final RectF crop = new RectF();
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Touch tolerance around the edges, 24dp in pixels: at density 1.5 this is 36 px.
         */
        public final float grip;
        // Bits of the edges being dragged (1 left, 2 top, 4 right, 8 bottom); 15 moves the whole.
        public int edges;
        /**
         * Pointer position of the previous event; each move applies only the difference from it.
         */
        public float lastX, lastY;

        public CropView(Context context) {
            super(context);
            float density = getResources().getDisplayMetrics().density;
            grip = 24 * density;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3 * density);
            paint.setColor(Color.YELLOW);
        }

        @Override
        public void setImageBitmap(Bitmap bm) {
            super.setImageBitmap(bm);
            // Starts the rectangle with a 10% margin: for a 200x100 bitmap this is
            // (20,10)-(180,90).
            crop.set(bm.getWidth() / 10f, bm.getHeight() / 10f, bm.getWidth() * 0.9f, bm.getHeight() * 0.9f);
        }

        /**
         * Maps crop from bitmap pixels to view coordinates. The image matrix covers the fit
         * scaling and centring inside the content area, and the padding offset moves the result
         * into the frame that touch coordinates use.
         */
        public RectF viewRect() {
            RectF r = new RectF();
            getImageMatrix().mapRect(r, crop);
            r.offset(getPaddingLeft(), getPaddingTop());
            return r;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            RectF r = viewRect();
            canvas.save();
            // Dims everything outside the rectangle with translucent black. The restore removes
            // the clip before the yellow frame is drawn over the rectangle's border.
            canvas.clipOutRect(r);
            canvas.drawColor(0x88000000);
            canvas.restore();
            canvas.drawRect(r, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX(), y = event.getY();
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                RectF r = viewRect();
                // A near-left match wins over near-right, and near-top over near-bottom, when the
                // rectangle is narrower or shorter than two grips.
                edges = 0;
                if (Math.abs(x - r.left) < grip) edges |= 1;
                else if (Math.abs(x - r.right) < grip) edges |= 4;
                if (Math.abs(y - r.top) < grip) edges |= 2;
                else if (Math.abs(y - r.bottom) < grip) edges |= 8;
                // A touch farther than grip from the rectangle starts no drag, even if it lines up
                // with an edge. A touch inside but near no edge moves the whole rectangle (15).
                r.inset(-grip, -grip);
                if (!r.contains(x, y)) edges = 0;
                else if (edges == 0) edges = 15;
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && edges != 0) {
                float[] m = new float[9];
                getImageMatrix().getValues(m);
                // Converts finger movement from view pixels to bitmap pixels by dividing by the
                // matrix scale: with the image shown at 1.8x, a 90 px move shifts the crop by 50
                // bitmap pixels.
                float dx = (x - lastX) / m[Matrix.MSCALE_X], dy = (y - lastY) / m[Matrix.MSCALE_Y];
                float w = getDrawable().getIntrinsicWidth(), h = getDrawable().getIntrinsicHeight();
                // Smallest allowed side is a tenth of the shorter image side: 10 bitmap pixels for
                // a 200x100 image.
                float min = Math.min(w, h) / 10;
                if (edges == 15) {
                    // Clamps the offset so the whole rectangle stays inside the image: with
                    // crop.left at 20, a drag of -50 becomes -20.
                    crop.offset(Math.max(-crop.left, Math.min(dx, w - crop.right)),
                            Math.max(-crop.top, Math.min(dy, h - crop.bottom)));
                } else {
                    // Each dragged edge is clamped to the image border and kept at least min from
                    // the opposite edge, so the rectangle never inverts. Dragging the right edge
                    // of (20,10)-(180,90) by +500 on a 200-wide image stops at 200.
                    if ((edges & 1) != 0) crop.left = Math.max(0, Math.min(crop.left + dx, crop.right - min));
                    if ((edges & 4) != 0) crop.right = Math.min(w, Math.max(crop.right + dx, crop.left + min));
                    if ((edges & 2) != 0) crop.top = Math.max(0, Math.min(crop.top + dy, crop.bottom - min));
                    if ((edges & 8) != 0) crop.bottom = Math.min(h, Math.max(crop.bottom + dy, crop.top + min));
                }
                invalidate();
            }
            // Recorded on every event, including ACTION_DOWN, so the first move is measured from
            // the touch point.
            lastX = x;
            lastY = y;
            // Consumes every event so this view keeps receiving the rest of the gesture.
            return true;
        }
    }
}
