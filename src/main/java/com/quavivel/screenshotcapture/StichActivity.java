/*
 * Decodes the screenshots listed in ScreenshotApp.screenshotItems and joins them into one bitmap,
 * either top to bottom or side by side depending on the "Selected stiched" preference, then shows
 * it in imageView. Before drawing, neighbouring images are rescaled pairwise so they match along
 * the joining edge. Each image after the first is drawn over the last screenWidth/18 pixels of the
 * one before, using the width recorded by new_Home_Activity. The save button's listener gets this
 * activity, and saveBitmap writes a given bitmap as PNG into a Vertical or Horizontal folder and
 * hands the path to ImageDisplayScreen.
 */
package com.quavivel.screenshotcapture;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.screenshot.ui.ScreenshotApp;
import app.screenshot.ui.StichBackClickListener;
import app.screenshot.ui.StichSaveClickListener;

public class StichActivity extends Activity {

    /**
     * Set to the newest instance in onCreate and never cleared here, so it still points there
     * after that screen finishes.
     */
    public static StichActivity instance;
    public ImageView imageView, save;

    /**
     * Decoded screenshots in list order; during onCreate every entry except the last is replaced
     * by its rescaled copy.
     */
    public ArrayList<Bitmap> bitsets;
    public SharedPreferences prefs;
    public int stiched;

    /**
     * The joined result, sized to the canvas built in onCreate.
     */
    public Bitmap stitchedBitmap;
   public Animation animation;

    public StichActivity() {
        this.bitsets = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        setContentView(R.layout.activity_stich);

        this.animation = AnimationUtils.loadAnimation(this, R.anim.recylerview_anim);

        ImageView back = (ImageView) findViewById(R.id.iv_back_result);
        back.setOnClickListener(new StichBackClickListener(this));

        imageView = (ImageView) findViewById(R.id.imageView1);
        save = (ImageView) findViewById(R.id.ivSaveImage);
        prefs = getSharedPreferences("My pref", MODE_PRIVATE);
        // Holds the view id of the chosen radio button. The default 1 never equals
        // radio_continuous_screenshot, so an unset preference gives the horizontal layout.
        stiched = prefs.getInt("Selected stiched", 1);
        for (int i = 0; i < ScreenshotApp.screenshotItems.size(); i++) {
            // decodeFile returns null for a missing or undecodable file, which is left out, since
            // the sizing loops below call getWidth and getHeight on every entry.
            Bitmap shot = BitmapFactory.decodeFile(ScreenshotApp.screenshotItems.get(i).path);
            if (shot != null) {
                this.bitsets.add(shot);
            }
        }


        // The vertical layout is used only for the continuous-screenshot choice; any other stored
        // value falls through to the horizontal one.
        if (stiched == R.id.radio_continuous_screenshot) {

            ArrayList<Bitmap> bitmapArrayList = this.bitsets;
            int height = 0;
            int width = 0;
            int canvasWidth = 0;
            //get height and width for mergerd images
            for (int i = 0; i < bitmapArrayList.size(); i++) {
                // Each image except the last is stretched to the wider of itself and its next
                // neighbour. For example, widths 720 and 1080 give a first image scaled to 1080.
                // The canvas takes the widest image, so none is cut, a single one included.
                if (i < bitmapArrayList.size() - 1) {
                    if (bitmapArrayList.get(i).getWidth() > bitmapArrayList.get(i + 1).getWidth()) {
                        width = (bitmapArrayList.get(i)).getWidth();
                    } else {
                        width = (bitmapArrayList.get(i + 1)).getWidth();
                    }
                    // scaleBitmap takes the height before the width, so here only the width
                    // changes and the height stays, which can distort the aspect ratio.
                    Bitmap thumb2 = scaleBitmap(bitmapArrayList.get(i), (bitmapArrayList.get(i)).getHeight(), width);
                    bitmapArrayList.set(i, thumb2);
                }
                height += (bitmapArrayList.get(i)).getHeight();
                canvasWidth = Math.max(canvasWidth, (bitmapArrayList.get(i)).getWidth());

            }
            // neighbouring images overlap by 1/18 of the screen width
            int newSpace = (new_Home_Activity.screenWidth / 18)*(this.bitsets.size() -1);
            // Height shrinks by the total overlap. For example, screenWidth 1080 with three
            // images gives 1080/18 = 60, times 2 = 120 px.
            this.stitchedBitmap = Bitmap.createBitmap(canvasWidth, height-newSpace, Bitmap.Config.ARGB_8888);
            // The canvas draws straight into stitchedBitmap; creating that bitmap needs both sizes
            // above zero, so at least one screenshot must have decoded.
            Canvas canvas = new Canvas(this.stitchedBitmap);
            int iy = 0;
            int k = 0;
            // Each image is drawn at the left edge, and the y offset then moves by its height
            // minus screenWidth/18, so the next image covers the bottom strip of the one before.
            // With three 2000 px images and screenWidth 1080, the tops land at 0, 1940 and 3880,
            // and the last image ends at 5880, the canvas height.
            while(k<bitmapArrayList.size()){
                Log.d("HTML", "Combine: " + k + "/" + bitmapArrayList.size() + 1);
                int hh = (bitmapArrayList.get(k)).getHeight();
                canvas.drawBitmap(bitmapArrayList.get(k), 0.0f, (float) iy, null);
                iy += hh;
                iy -= new_Home_Activity.screenWidth /18 ;
                k++;
            }

        } else {

            ArrayList<Bitmap> hlist = this.bitsets;
            int width = 0;
            int height = 0;
            int canvasHeight = 0;
            //get height and width for mergerd images
            for (int i = 0; i < hlist.size(); i++) {
                if (i < hlist.size() - 1) {
                    // Mirrors the vertical case: each image but the last is stretched to the
                    // taller of the pair, and the canvas takes the tallest image.
                    if (hlist.get(i).getHeight() > hlist.get(i + 1).getHeight()) {
                        height = (hlist.get(i)).getHeight();
                    } else {
                        height = (hlist.get(i + 1)).getHeight();
                    }
                    // Here the width stays and only the height is set to the taller of the pair.
                    Bitmap thumb2 = scaleBitmap(hlist.get(i), height, (hlist.get(i)).getWidth());
                    hlist.set(i, thumb2);
                }
                width += (hlist.get(i)).getWidth();
                canvasHeight = Math.max(canvasHeight, (hlist.get(i)).getHeight());

            }


            // The overlap is screenWidth/18 in this layout too, so the canvas loses that many
            // pixels of width per join.
            int newSpace = (new_Home_Activity.screenWidth/18)*(this.bitsets.size() -1);
            this.stitchedBitmap = Bitmap.createBitmap(width-newSpace, canvasHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(this.stitchedBitmap);
            int ix = 0;
            int k = 0;
            // Images go left to right along the top edge; x moves by each width minus the overlap,
            // so every image after the first covers the right-hand strip of its predecessor.
            while(k<hlist.size()){
                Log.d("HTML", "Combine: " + k + "/" + hlist.size() + 1);
                int hh = (hlist.get(k)).getWidth();
                canvas.drawBitmap(hlist.get(k), (float) ix, 0.0f, null);
                ix += hh;
                ix-=new_Home_Activity.screenWidth / 18;

                k++;
            }
        }
        imageView.setImageBitmap(this.stitchedBitmap);
        // The listener gets this activity and is attached only after stitchedBitmap has been built
        // and shown.
        this.save.setOnClickListener(new StichSaveClickListener(this));


    }

    /**
     * Writes b as a full-quality PNG under external storage, choosing the Vertical or Horizontal
     * folder with the same test onCreate used for the layout. On success it opens
     * ImageDisplayScreen with the saved path in "imgPath" and finishes the stitch screen; on any
     * exception the trace is printed and the screen stays open.
     */
    public static void saveBitmap(StichActivity stichActivity, Bitmap b) {
        File file;

        if (stichActivity.stiched == R.id.radio_continuous_screenshot) {
            file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ScreenshotProjection/" + "Vertical");
            if (!file.exists()) {
                // mkdirs also creates missing parent folders; its result is not checked, so a
                // folder that could not be made shows up as an exception when the stream opens.
                file.mkdirs();
            }

            // The name carries the time to the second, so two saves within the same second map to
            // one file, and the older one is deleted first.
            final File file1 = new File(file, (new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png"));
            if (file1.exists()) {
                file1.delete();

            }
            // try-with-resources closes the stream again after the explicit close, which has no
            // further effect; the next screen starts only once compress and close finished without
            // an exception.
            try (FileOutputStream out = new FileOutputStream(file1)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                Intent i = new Intent(stichActivity, ImageDisplayScreen.class);
                i.putExtra("imgPath", file1.toString());
                stichActivity.startActivity(i);
                stichActivity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        else {
            file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ScreenshotProjection/" + "Horizontal");
            if (!file.exists()) {
                file.mkdirs();
            }

            final File file1 = new File(file, (new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png"));
            if (file1.exists()) {
                file1.delete();

            }
            try (FileOutputStream out = new FileOutputStream(file1)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();

                Intent i = new Intent(stichActivity, ImageDisplayScreen.class);
                i.putExtra("imgPath", file1.toString());
                stichActivity.startActivity(i);
                stichActivity.finish();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Stretches bitmap to wantedWidth by wantedHeight through a scale matrix applied to the whole
     * source; for a 720 px wide image and wantedWidth 1080, the x scale is 1.5. Filtering is off,
     * so pixels are repeated rather than smoothed, and the static createBitmap is reached through
     * the instance.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int wantedHeight, int wantedWidth) {
        Matrix m = new Matrix();
        m.setScale(((float) wantedWidth) / ((float) bitmap.getWidth()), ((float) wantedHeight) / ((float) bitmap.getHeight()));
        return bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, false);
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }


}
