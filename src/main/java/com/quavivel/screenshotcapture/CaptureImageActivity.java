/*
 * Shows the files accepted by the capture filter in the app's screenshot folder as a grid, with an
 * empty-state text when there are none, and loads one native ad into a container in the layout.
 * onCreate prepares the display width, the folder, the preferences and the ad. onResume rebuilds
 * the image list and the grid each time the screen returns, so files added or removed while away
 * show up without a restart. Click handlers built here call back into the activity to open the
 * editor, the stitch dialog or a delete dialog. onActivityResult turns a screen-capture consent
 * into a shared media projection and starts or stops the floating service to match it.
 */
package com.quavivel.screenshotcapture;

import adapter.ImageAdapter;

import model.CreationItem;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;


import com.google.android.gms.internal.ads.AdUtil;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quavivel.screenshotcapture.service.ServiceFloating;

import app.screenshot.ui.CaptureAdCallbackStub;
import app.screenshot.ui.CaptureAdListener;
import app.screenshot.ui.CaptureImageActionListener;
import app.screenshot.ui.CaptureImageItemClickListener;
import app.screenshot.ui.CaptureImageMergeClickListener;
import app.screenshot.ui.CaptureImagePngFilter;
import app.screenshot.ui.CaptureNativeAdListener;
import app.screenshot.ui.CaptureStartClickListener;
import app.screenshot.ui.DeleteCreationClickListener;
import app.screenshot.ui.DialogDismissClickListener;
import app.screenshot.ui.ScreenshotApp;
import app.screenshot.ui.StitchRadioCheckListener;
import app.screenshot.ui.StitchSelectionClickListener;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import com.google.android.gms.internal.ads.AdListenerWrapper;
import com.google.android.gms.internal.ads.AdRequestInfo;
import com.google.android.gms.internal.ads.ImageHolder;
import com.google.android.gms.internal.ads.MobileAdsProxy;
import com.google.android.gms.internal.ads.NativeAdImpl;
import com.google.android.gms.internal.ads.NativeAdListenerWrapper;
import com.google.android.gms.internal.ads.NativeAdLoader;
import com.google.android.gms.internal.ads.NativeAdOptionsWrapper;

/**
 * Activity that displays the captured images
 */

public class CaptureImageActivity extends AppCompatActivity {

    /**
     * Points at the latest instance to run onCreate; nothing in this class resets it, so it can
     * refer to an activity that has already been destroyed.
     */
    public static CaptureImageActivity instance;


    public Animation animation;

    /**
     * Request code for the screen-capture consent; onActivityResult processes it even when the
     * result is not RESULT_OK.
     */
    public static final int REQUEST_MEDIA_PROJECTION = 100;
    public static final int CROP_REQUEST_CODE = 3;
    /**
     * Must be set, through setProjectionManager or directly, before a REQUEST_MEDIA_PROJECTION
     * result arrives, because onActivityResult calls it without a null check.
     */
    public MediaProjectionManager mProjectionManager;

    public ImageView toolbarButton;
    public ImageView menuButton;

    /**
     * Static, so it holds the width from whichever instance last ran onCreate; the crop branch
     * divides by it and uses it for both sides of the target square.
     */
    public static int screenWidth;
    public Display display;

    public String imagePath;

    public GridView imageGrid;
    public ImageAdapter imageAdapter;
    /**
     * Replaced by a new list on every loadCapturedImages call; openEditor indexes it by grid
     * position, so its order must match the order the adapter shows.
     */
    public ArrayList<CreationItem> capturedImages = new ArrayList<CreationItem>();
    public File captureDirectory;

    public Typeface typeface;

    //Store layout
    public SharedPreferences preferences;
    /**
     * Editor on the same 'My pref' file; values written through it persist only once commit or
     * apply is called on it.
     */
    public SharedPreferences.Editor preferencesEditor;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {

            super.onCreate(savedInstanceState);
            instance = this;

            animation = AnimationUtils.loadAnimation(this, R.anim.recylerview_anim);

            setContentView(R.layout.activity_capture_image_main);

            // Looked up after setContentView, because findViewById finds nothing before a layout
            // is set.
            LinearLayout native_lay = findViewById(R.id.fb_native_ad_container);
            loadNativeAd(native_lay);

            //Get screen size
            display = getWindowManager().getDefaultDisplay();
            // Display.getWidth gives the pixel width in the current orientation, so the value
            // changes when the activity is recreated after a rotation.
            screenWidth = display.getWidth();


            //Initialize captured directory
            captureDirectory = new File(ScreenshotApp.screenshotDir);



            //Get the preference
            preferences = getSharedPreferences("My pref", MODE_PRIVATE);


            //Back button action
            findViewById(R.id.iv_back).setOnClickListener(new CaptureImageActionListener(this));


            //Update preference
            preferencesEditor = preferences.edit();


        } catch (Exception ex) {

        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    //Gets all images from local directory
    public final void loadCapturedImages() {

        // A fresh list replaces the old one, so a reference taken earlier through
        // getCapturedImages keeps the previous contents.
        this.capturedImages = new ArrayList<CreationItem>();

        File[] capturedImages = null;

        //If directory has image then set to capture image
        if (this.captureDirectory.exists()) {
            // listFiles returns null on an I/O error, and its order is unspecified, so the grid
            // order follows whatever the file system returns.
            capturedImages = this.captureDirectory.listFiles(new CaptureImagePngFilter(CaptureImageActivity.this));
        }

        //No directory or unreadable directory means no images
        if (capturedImages != null) {
            //Loop thrugh the captured images
            for (int index = 0; index < capturedImages.length; index++) {

                //Add to the array list
                this.capturedImages.add(new CreationItem("image", capturedImages[index].getAbsolutePath()));
            }
        }
    }


    /**
     * Load native ad into the given layout
     */
    public void loadNativeAd(final LinearLayout layout) {
        // The ad unit id comes from a string resource; the builder below pairs it with this
        // activity as the context.
        String testAdUnit = getString(R.string.facebook_ad);
        AdUtil.checkNotNull(this, "context cannot be null");
        // Each builder step below sits in its own try, so a RemoteException in one step is only
        // logged and the later steps still run; with no loader built, no ad is requested.
        NativeAdLoader adLoader = MobileAdsProxy.instance.adClient.createAdLoaderBuilder(
                this, testAdUnit, new AdRequestInfo());
        // The target layout is handed to the native-ad listener; this is the only place the method
        // uses the layout parameter.
        final CaptureNativeAdListener captureNativeAd = new CaptureNativeAdListener(CaptureImageActivity.this, layout);
        try {
            adLoader.setNativeAdListener(new NativeAdListenerWrapper(captureNativeAd));
        } catch (RemoteException e) {
            AdUtil.logError("Failed to add google native ad listener", e);
        }
        // Video options left at the builder's defaults; they travel inside the native ad options
        // set next.
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions options = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        try {
            adLoader.setNativeAdOptions(new NativeAdOptionsWrapper(options));
        } catch (RemoteException e) {
            AdUtil.logError("Failed to specify native ad options", e);
        }
        // A general ad listener bound to this activity, registered alongside the native-ad
        // listener.
        final CaptureAdListener captureAd = new CaptureAdListener(CaptureImageActivity.this);
        try {
            adLoader.setAdListener(new AdListenerWrapper(captureAd));
        } catch (RemoteException e) {
            AdUtil.logError("Failed to set AdListener.", e);
        }

        AdLoader adLoader1 = null;
        try {

            adLoader1 = new AdLoader(this, adLoader.build());

        } catch (RemoteException e) {
            AdUtil.logWarning("Failed to build AdLoader.", e);
        }
        // A load is requested only when the final build succeeded; the request adds no targeting
        // of its own.
        if (adLoader1 != null) {
            adLoader1.loadAd(new AdRequest.Builder().build());
        }

    }

    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * {@link UnifiedNativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    public final void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Instance form for this screen: a CaptureAdCallbackStub bound to this activity serves as
        // the video lifecycle callbacks.
        populateNativeAd(nativeAd, adView, new CaptureAdCallbackStub(this));
    }

    /**
     * The same for any screen whose ad card is view_native_ad (the folder, creation and help
     * screens too), with that screen's video callbacks.
     */
    public static void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView,
                                        VideoController.VideoLifecycleCallbacks callbacks) {
        // The video controller decides which main asset view is used: the media view for video,
        // the image view otherwise, with the other hidden by GONE so it takes no space.
        VideoController vc = nativeAd.getVideoController();

        // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
        // VideoController will call methods on this object when events occur in the video
        // lifecycle.
        vc.setVideoLifecycleCallbacks(callbacks);

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // Apps can check the VideoController's hasVideoContent property to determine if the
        // NativeAd has a video asset.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            // The first image is read through NativeAdImpl and ImageHolder, so this branch relies
            // on nativeAd being a NativeAdImpl.
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            // At least one image is guaranteed.
            mainImageView.setImageDrawable(((ImageHolder) ((NativeAdImpl) nativeAd).images.get(0)).drawable);
        }

        // Each asset view is registered with the ad view before any text is set, so the getters
        // below return these same views.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // Some assets are guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (((NativeAdImpl) nativeAd).icon == null) {
            // A missing icon collapses with GONE, while a missing price, store, rating or
            // advertiser below uses INVISIBLE and keeps its space in the layout.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    ((NativeAdImpl) nativeAd).icon.drawable);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // The rating is a Double, narrowed to float for the RatingBar.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    //Open Edit tool of image
    public final void openEditor(int pos) {

        //Create the intent
        Intent activity = new Intent(this, EditActivity.class);
        // The path travels under 'imgPath', the key EditActivity reads as the file it edits and
        // overwrites on save; a pos outside capturedImages throws IndexOutOfBoundsException.
        activity.putExtra("imgPath", capturedImages.get(pos).path);

        //Start the activity
        startActivity(activity);
    }


    //Screen capture permission and image crop result
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent imageReturnedIntent) {

        //Request success, or any answer to the capture consent (a refusal gives no projection)
        if (resultCode == RESULT_OK || requestCode == REQUEST_MEDIA_PROJECTION) {

            //Process result
            switch (requestCode) {

                // A refused consent makes getMediaProjection return null, which leads to the stop
                // branch below instead of starting the service.
                case REQUEST_MEDIA_PROJECTION:

                    // Stored in a static field of new_Home_Activity, so the projection is shared
                    // beyond this activity.
                    new_Home_Activity.mediaProjection = mProjectionManager.getMediaProjection(resultCode, imageReturnedIntent);

                    //Start the floating service when the projection is granted
                    if (new_Home_Activity.mediaProjection != null) {
                        try {
                            // A failure to start the service is only logged; the projection stays
                            // stored.
                            startService(new Intent(this, ServiceFloating.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (isServiceRunning(ServiceFloating.class)) {
                        // Stops a floating service still running from an earlier grant, so it does
                        // not keep running without a projection.
                        stopService(new Intent(this, ServiceFloating.class));
                    }
                    break;

                // Crop results reach this case only with RESULT_OK; the returned 'image-path'
                // names the cropped file.
                case CROP_REQUEST_CODE:

                    //Get the path
                    String imagePath = imageReturnedIntent.getStringExtra("image-path");

                    //Image returned?
                    if (imagePath != null) {

                        try {
                            FileInputStream fis = new FileInputStream(imagePath);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // The first pass reads only the dimensions and allocates no pixels.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeStream(fis, null, options);
                            fis.close();

                            int imageWidth = options.outWidth;
                            int imageHeight = options.outHeight;

                            // Select proper image size
                            fis = new FileInputStream(imagePath);
                            options = new BitmapFactory.Options();
                            // Sample factor from the larger side against the screen width: a
                            // 1080x2400 image with screenWidth 1080 gives max(1, 2) = 2; an image
                            // narrower than the screen gives 0, which the decoder treats as 1.
                            options.inSampleSize = Math.max(imageWidth / screenWidth,
                                    imageHeight / screenWidth);
                            Bitmap originalBitmap = BitmapFactory.decodeStream(fis, null, options);
                            fis.close();

                            // Correction on image size to fit square canvas
                            Matrix m = new Matrix();
                            // A CENTER fit into a screenWidth square uses one scale, the smaller
                            // of the two ratios: a 540x1200 decode at width 1080 gives min(2, 0.9)
                            // = 0.9, so 486x1080.
                            RectF inRect = new RectF(0, 0, originalBitmap.getWidth(),
                                    originalBitmap.getHeight());
                            RectF outRect = new RectF(0, 0, screenWidth, screenWidth);
                            m.setRectToRect(inRect, outRect, Matrix.ScaleToFit.CENTER);
                            // Indices 0 and 4 of the 3x3 matrix values hold the x and y scale
                            // factors.
                            float[] values = new float[9];
                            m.getValues(values);
                            Bitmap.createScaledBitmap(originalBitmap,
                                    (int) (originalBitmap.getWidth() * values[0]),
                                    (int) (originalBitmap.getHeight() * values[4]),
                                    true);
                        } catch (Exception e) {
                        }
                        // Runs whether or not decoding succeeded, since any exception in the block
                        // above is caught and ignored.
                        imageAdapter.notifyDataSetChanged();

                    }
                    break;
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        super.onBackPressed();
        finish();
    }

    //Display the dialog stich options
    public final void showStitchOptions() {

        // FEATURE_NO_TITLE is requested before setContentView, as the framework requires.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_screen_capture);

        final RadioGroup stichedGroup = (RadioGroup) dialog.findViewById(R.id.radioGroup);
        final RadioButton manSt = (RadioButton) dialog.findViewById(R.id.radio_one_time_screenshot);
        final RadioButton autoSt = (RadioButton) dialog.findViewById(R.id.radio_continuous_screenshot);
        Button apply = (Button) dialog.findViewById(R.id.btn_apply);

        //Get the check selection
        int manualChecked = preferences.getInt("Selected stiched", 0);

        //Check the selection
        if (manualChecked == R.id.radio_one_time_screenshot) {
            // The stored value is a radio button id; the default 0 matches no id, so until a
            // choice is saved the else branch checks the continuous option.
            manSt.setChecked(true);
            autoSt.setChecked(false);
        } else {
            manSt.setChecked(false);
            autoSt.setChecked(true);
        }

        //Apply button onclick
        apply.setOnClickListener(new StitchSelectionClickListener(this, stichedGroup, dialog));

        //Manual/auto stich select
        stichedGroup.setOnCheckedChangeListener(new StitchRadioCheckListener(this));
        // The apply handler receives the group and the dialog, and the check handler receives only
        // the activity.
        dialog.show();
    }


    public void openStitchActivity() {
        // Starts StichActivity with no extras.
        startActivity(new Intent(this, StichActivity.class));
    }

    //Image delete dialog
    public void showDeleteDialog(final int fileId, final View view) {
        final Dialog dialog = new Dialog(this);
        // A transparent window background leaves only what the dialog layout itself draws visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete);
        TextView statusMessage = dialog.findViewById(R.id.tv_status_message);
        // The delete handler below receives this activity, the dialog and fileId; the cancel
        // handler receives the activity and the dialog.
        Button deleteButton = (Button) dialog.findViewById(R.id.delete_btn);
        Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);

        //Set the text and font
        statusMessage.setText("Are you sure you want to delete permanently?");
        statusMessage.setTypeface(typeface);

        //Delete button action
        deleteButton.setOnClickListener(new DeleteCreationClickListener(this, dialog, fileId));

        //Cancel button action
        cancelButton.setOnClickListener(new DialogDismissClickListener(this, dialog));

        //Show the dialog
        dialog.show();
    }

    /**
     * Scans the running services for one whose class name equals serviceClass's; Integer.MAX_VALUE
     * asks for the full list. On recent Android versions getRunningServices reports only the
     * caller's own services, which still covers this app's floating service.
     */
    public boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager
                .getRunningServices(Integer.MAX_VALUE))
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        return false;
    }


    @Override
    public void onResume() {
        // Views and handlers are looked up and rebuilt on every resume, so the grid reflects the
        // folder as it is now.
        try {
            super.onResume();

            //Get all the captured images
            loadCapturedImages();


            this.imageGrid = (GridView) findViewById(R.id.image_grid);
            this.toolbarButton = (ImageView) findViewById(R.id.iv_merge);
            menuButton = (ImageView) findViewById(R.id.iv_new_capture);
            final TextView noText = (TextView) findViewById(R.id.no_image_text);


            this.toolbarButton.setOnClickListener(new CaptureImageMergeClickListener(this));
            menuButton.setOnClickListener(new CaptureStartClickListener(this));

            //Any images?
            if (this.capturedImages.size() > 0) {

                // With images, the grid gets a new adapter over the freshly loaded list; with
                // none, imageAdapter keeps whatever it held from an earlier resume.
                noText.setVisibility(View.GONE);
                this.imageGrid.setVisibility(View.VISIBLE);

                //Create the adapter
                this.imageAdapter = new ImageAdapter(this, R.layout.capture_image_item, this.capturedImages);

                this.imageGrid.setAdapter(this.imageAdapter);

                //Grid view item click event
                this.imageGrid.setOnItemClickListener(new CaptureImageItemClickListener(this));
            } else {
                this.imageGrid.setVisibility(View.GONE);

                noText.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * The static helpers from here down each take the activity explicitly and delegate to its
     * members; setProjectionManager returns the manager it stored so it can be used inline.
     */
    public static void invokeBackPressed(CaptureImageActivity activity) {
        activity.onBackPressed();
    }

    public static ArrayList<CreationItem> getCapturedImages(CaptureImageActivity activity) {
        return activity.capturedImages;
    }

    public static void showStitchOptionsFor(CaptureImageActivity activity) {
        activity.showStitchOptions();
    }

    public static MediaProjectionManager setProjectionManager(CaptureImageActivity activity, MediaProjectionManager projectionManager) {
        activity.mProjectionManager = projectionManager;
        return projectionManager;
    }

    public static MediaProjectionManager getProjectionManager(CaptureImageActivity activity) {
        return activity.mProjectionManager;
    }

    public static ImageAdapter getImageAdapter(CaptureImageActivity activity) {
        return activity.imageAdapter;
    }

    public static void startStitch(CaptureImageActivity activity) {
        activity.openStitchActivity();
    }

    public static void openEditorAt(CaptureImageActivity activity, int position) {
        activity.openEditor(position);
    }

    public static void populateAdView(CaptureImageActivity activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        activity.populateNativeAd(nativeAd, adView);
    }

}
