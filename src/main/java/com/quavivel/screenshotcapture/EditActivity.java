/*
 * Loads the image file named by the 'imgPath' extra into a drawing canvas and lets the user paint
 * on it, change its background, crop it and save it back over the source file. onCreate records
 * the screen width, binds the tool panels and icons, shows the image through the shared image
 * loader and attaches one click handler to each panel. Those handlers receive this activity, and
 * the static helpers here read or change the stroke width and background color, open dialogs and
 * trigger the save. Cropping goes out to CropImage and back: openCropScreen records the path, and
 * onActivityResult decodes that file, scales it to the screen width and puts it on the canvas.
 */
package com.quavivel.screenshotcapture;

import app.colorpicker.ColorPickerDialog;
import app.colorpicker.StrokeWidthDialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.quavivel.screenshotcapture.classes.DrawView1;
import com.quavivel.screenshotcapture.classes.ZoomLayout;
import com.quavivel.screenshotcapture.crop.CropImage;

import app.screenshot.ui.ColorSelectedListener;
import app.screenshot.ui.CropClickListener;
import app.screenshot.ui.StrokeWidthCallback;
import app.screenshot.ui.SaveImageClickListener;
import app.screenshot.ui.UndoStrokeClickListener;
import app.screenshot.ui.EraseAllClickListener;
import app.screenshot.ui.StrokeWidthClickListener;
import app.screenshot.ui.ClearDrawClickListener;
import app.screenshot.ui.ZoomToolClickListener;
import app.screenshot.ui.BrushColorClickListener;
import app.screenshot.ui.PaintToolClickListener;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Edit activity with draw
 */


public class EditActivity extends AppCompatActivity {

    /**
     * Private to this class and matched only against results started by openCropScreen.
     */
    private static final int CROP_REQUEST_CODE = 3;

    // Screen width, used as the canvas size
    public static int screenWidth;
    public Display display;

    /**
     * The file shown on the canvas, and the one saveImage overwrites.
     */
    public String sourceImagePath;

    public Animation animation;

    public DrawView1 drawView;
    public ZoomLayout zoomLayout;

    public RelativeLayout strokeTool, eraserPanel;
    public RelativeLayout cropTool;
    public RelativeLayout bottomPanel;
    public RelativeLayout colorTool;
    public RelativeLayout textPanel;
    public RelativeLayout shapePanel;
    public ImageView backButton;
    public ImageView saveButton;
    /**
     * Set by openCropScreen and read back in onActivityResult; the file decoded after cropping is
     * this one, not the returned path.
     */
    public String croppedImagePath;
    public ImageView colorIcon;
    public ImageView cropIcon;
    public ImageView strokeIcon;
    public ImageView textIcon;
    public ImageView shapeIcon;
    public ImageView eraserIcon;
    public ImageLoader imageLoader;
    public int backgroundColor;
    /**
     * Stays 0 until set through setStrokeWidth; the stroke dialog opens at this value.
     */
    public int strokeWidth;

    /**
     * Returns all seven tool panels to the plain item background, including colorTool, which
     * onCreate gives a distinct panel background.
     */
    public static void resetToolBackgrounds(EditActivity activity) {

        //Reset the background
        activity.strokeTool.setBackgroundResource(R.drawable.capture_screen_item_bg);
        activity.cropTool.setBackgroundResource(R.drawable.capture_screen_item_bg);
        activity.bottomPanel.setBackgroundResource(R.drawable.capture_screen_item_bg);
        activity.colorTool.setBackgroundResource(R.drawable.capture_screen_item_bg);
        activity.textPanel.setBackgroundResource(R.drawable.capture_screen_item_bg);
        activity.shapePanel.setBackgroundResource(R.drawable.capture_screen_item_bg);
        activity.eraserPanel.setBackgroundResource(R.drawable.capture_screen_item_bg);
    }


    Boolean undo = true, redo = false;

    //Show the stroke dialog
    public static void showStrokeDialog(final EditActivity activity) {
        // The dialog gets the current width and a fixed ceiling of 50 through its arguments
        // bundle; the chosen width comes back through a StrokeWidthCallback bound to this
        // activity.
        int currentStroke = activity.strokeWidth;
        StrokeWidthDialog strokeAlert = new StrokeWidthDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("CurrentStroke", currentStroke);
        arguments.putInt("MaxStroke", 50);

        strokeAlert.setArguments(arguments);
        strokeAlert.widthCallback = new StrokeWidthCallback(activity);

        //Show the stroke selector dialog
        strokeAlert.show(activity.getSupportFragmentManager(), "StrokeSelectorDialog");
    }



    public void openCropScreen(String impath) {

        // Kept in a field so onActivityResult can find the file after CropImage returns.
        croppedImagePath = impath;

        Intent activity = new Intent(EditActivity.this, CropImage.class);
        activity.putExtra("image-path", croppedImagePath);
        activity.putExtra("scale", true);
        // The result comes back through onActivityResult under CROP_REQUEST_CODE.
        startActivityForResult(activity, CROP_REQUEST_CODE);
    }


    //Open the color picker dialog in draw tool
    public final void showBackgroundColorDialog() {
        final ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this);
        colorPickerDialog.setTitle("Touch Board Background Color");
        // The chosen color is delivered to a ColorSelectedListener bound to this activity.
        colorPickerDialog.listener = (new ColorSelectedListener(this));
        colorPickerDialog.show();
    }


    //Image crop result
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent imageReturnedIntent) {

        //Check the result
        if (resultCode != RESULT_OK)
            return;


        //Process based on result code
        switch (requestCode) {
            // A cancelled crop has already returned above, leaving the canvas unchanged.
            case CROP_REQUEST_CODE:
                // The returned path only decides whether the canvas is updated; decoding reads
                // croppedImagePath.
                String imagePath = imageReturnedIntent.getStringExtra("image-path");
                if (imagePath != null) {
                    Bitmap newBitmap = null;
                    try {
                        FileInputStream fis = new FileInputStream(croppedImagePath);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeStream(fis, null, options);
                        fis.close();

                        int imageWidth = options.outWidth;
                        int imageHeight = options.outHeight;

                        // Select proper image size
                        fis = new FileInputStream(croppedImagePath);
                        options = new BitmapFactory.Options();
                        // Same sizing as the capture grid: a 1440x2560 file at screenWidth 1080
                        // requests max(1, 2) = 2, and the decode is then CENTER-fitted into a 1080
                        // square, e.g. 720x1280 scaled by 0.84375 to 607x1080.
                        options.inSampleSize = Math.max(imageWidth / screenWidth,
                                imageHeight / screenWidth);
                        Bitmap originalBitmap = BitmapFactory.decodeStream(fis, null, options);
                        fis.close();

                        // Correction on image size to fit square canvas
                        Matrix m = new Matrix();
                        RectF inRect = new RectF(0, 0, originalBitmap.getWidth(),
                                originalBitmap.getHeight());
                        RectF outRect = new RectF(0, 0, screenWidth, screenWidth);
                        m.setRectToRect(inRect, outRect, Matrix.ScaleToFit.CENTER);
                        float[] values = new float[9];
                        m.getValues(values);
                        newBitmap = Bitmap.createScaledBitmap(originalBitmap,
                                (int) (originalBitmap.getWidth() * values[0]),
                                (int) (originalBitmap.getHeight() * values[4]),
                                true);
                    } catch (Exception e) {
                    }
                    // If any step above threw, newBitmap is still null and the canvas receives
                    // null.
                    drawView.setImageBitmap(newBitmap);
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        //Super call
        super.onCreate(savedInstanceState);

        //Set the stretched mode
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title feature and fullscreen flags are set before setContentView, which the feature
        // request requires.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_draw);

        //Get screen size
        display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();

        //Load the animation
        animation = AnimationUtils.loadAnimation(
                this, R.anim.recylerview_anim);

        //ImageLoader configuration
        imageLoader = ImageLoader.getInstance();
        // ImageLoader is a process-wide singleton; here it is configured with the default
        // settings.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        drawView = findViewById(R.id.view_draw_canvas);
        zoomLayout = findViewById(R.id.zoom_layout);

        backButton = findViewById(R.id.iv_retry);
        saveButton = findViewById(R.id.iv_delete);
        strokeTool = findViewById(R.id.stroke_tool);
        cropTool = findViewById(R.id.apply_filter_tool);
        bottomPanel = findViewById(R.id.undo_tool);
        colorTool = findViewById(R.id.bg_color_tool);
        // Only colorTool starts with the panel background; resetToolBackgrounds later replaces it
        // with the item background.
        colorTool.setBackgroundResource(R.drawable.color_panel_background);
        textPanel = findViewById(R.id.text_tool);
        shapePanel = findViewById(R.id.clear_tool);
        eraserPanel = findViewById(R.id.save_tool);

        colorIcon = findViewById(R.id.iv_color);
        cropIcon = findViewById(R.id.iv_crop);
        strokeIcon = findViewById(R.id.iv_line);
        textIcon = findViewById(R.id.iv_text);
        shapeIcon = findViewById(R.id.iv_shape);
        eraserIcon = findViewById(R.id.iv_eraser);
        sourceImagePath = getIntent().getStringExtra("imgPath");

        //Display the source image
        imageLoader.displayImage("file://" + sourceImagePath, drawView);


        //Add the event listener
        colorTool.setOnClickListener(new ZoomToolClickListener(this));
        // Handler classes are paired with panels here, each receiving this activity; to move a
        // tool to another panel, change this pairing.
        strokeTool.setOnClickListener(new PaintToolClickListener(this));
        bottomPanel.setOnClickListener(new BrushColorClickListener(this));
        textPanel.setOnClickListener(new StrokeWidthClickListener(this));
        shapePanel.setOnClickListener(new ClearDrawClickListener(this));
        eraserPanel.setOnClickListener(new EraseAllClickListener(this));
        backButton.setOnClickListener(new UndoStrokeClickListener(this));
        saveButton.setOnClickListener(new SaveImageClickListener(this));
        cropTool.setOnClickListener(new CropClickListener(this));
    }





    /**
     * Save drawed image
     */
    public final void saveImage() {
        try {
            // The drawing cache renders the view, as currently drawn, into a bitmap.
            drawView.setDrawingCacheEnabled(true);
            drawView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            drawView.buildDrawingCache();
            FileOutputStream outt = null;
            File file = new File(sourceImagePath);
            Bitmap bitmap = drawView.getDrawingCache(true);
            // The copy is taken before the cache is disabled below, because disabling it releases
            // the cached bitmap.
            Bitmap copy = Bitmap.createBitmap(bitmap);

            // Opening the stream truncates the source file, so it is opened only once the rendered
            // view, which replaces the original image, is in hand.
            outt = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality argument of 100 does not change the output.
                copy.compress(Bitmap.CompressFormat.PNG, 100, outt);
            } finally {
                outt.close();
            }
            drawView.setDrawingCacheEnabled(false);
            // Closes the editor only after a successful write; on a failure (no drawing cache,
            // for one) the activity stays open.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void setStrokeWidth(EditActivity activity, int strokeWidth) {
        activity.strokeWidth = strokeWidth;
    }

    public static int getStrokeWidth(EditActivity activity) {
        return activity.strokeWidth;
    }

    public static void setBackgroundColor(EditActivity activity, int backgroundColor) {
        activity.backgroundColor = backgroundColor;
    }

    public static int getBackgroundColor(EditActivity activity) {
        return activity.backgroundColor;
    }

    public static void saveImageFor(EditActivity activity) {
        activity.saveImage();
    }

    public static void showBackgroundColorDialogFor(EditActivity activity) {
        activity.showBackgroundColorDialog();
    }

}
