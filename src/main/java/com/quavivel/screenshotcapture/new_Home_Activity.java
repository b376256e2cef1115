/*
 * Runs the home screen. onCreate shows a non-cancelable loading dialog, loads a Facebook
 * interstitial and a Google native ad, stores the display size in static fields that StichActivity
 * reads, asks for overlay permission on API 23 and later, starts ServiceFloating and wires the
 * buttons. Each onResume loads a fresh Google interstitial, which the start methods try to show
 * right after opening another screen. onActivityResult turns a screen-capture consent into the
 * static mediaProjection and switches the floating service and its icon on or off. The static
 * methods at the end forward to the members of a given activity.
 */
package com.quavivel.screenshotcapture;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.google.android.gms.internal.ads.AdUtil;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quavivel.screenshotcapture.service.ServiceFloating;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import com.google.android.gms.internal.ads.NativeAdLoader;
import com.google.android.gms.internal.ads.AdListenerWrapper;
import com.google.android.gms.internal.ads.NativeAdImpl;
import com.google.android.gms.internal.ads.ImageHolder;
import com.google.android.gms.internal.ads.AdRequestInfo;
import com.google.android.gms.internal.ads.MobileAdsProxy;
import com.google.android.gms.internal.ads.NativeAdListenerWrapper;
import com.google.android.gms.internal.ads.NativeAdOptionsWrapper;

import app.screenshot.ui.DismissAdRunnable;
import app.screenshot.ui.FloatingServiceToggleListener;
import app.screenshot.ui.OpenFolderClickListener;
import app.screenshot.ui.OpenCaptureClickListener;
import app.screenshot.ui.HomeEmptyAdCallback;
import app.screenshot.ui.HomeInterstitialAdListener;
import app.screenshot.ui.HomeInterstitialCallback;
import app.screenshot.ui.OpenHelpClickListener;
import app.screenshot.ui.NativeAdCardCallback;
import app.screenshot.ui.NativeAdLoadedListener;
import app.screenshot.ui.OpenMyCreationClickListener;
import app.screenshot.ui.ScreenshotApp;

public class new_Home_Activity extends AppCompatActivity {

    /**
     * Null until the first onResume, then replaced on every resume.
     */
    public com.google.android.gms.ads.InterstitialAd googleInterstitial;
    public ImageView helpButton, folderButton, captureButton, shortcutButton, floatingToggle;
    /**
     * Pixel size of the default display, written in each onCreate; being static, StichActivity
     * reads screenWidth without a reference to this screen, and it stays 0 if no home screen has
     * been created yet.
     */
    public static int screenHeight, screenWidth;
    /**
     * Static, so the projection outlives this activity; each consent result in onActivityResult
     * overwrites it, with null when none is granted.
     */
    public static MediaProjection mediaProjection;
    public MediaProjectionManager projectionManager;
    public InterstitialAd interstitialAd;
    /**
     * Loading dialog created and shown in onCreate; getLoadingDialog hands it to other classes.
     */
    public ProgressDialog progressBar;

    /**
     * Fills the native ad layout from nativeAd.
     */
    public final void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        VideoController vmc = nativeAd.getVideoController();
        // Video lifecycle events go to HomeEmptyAdCallback, which gets this activity.
        vmc.setVideoLifecycleCallbacks(new HomeEmptyAdCallback(this));

        MediaView mediaView = (MediaView) unifiedNativeAdView.findViewById(R.id.ad_media);
        ImageView mainImageView = (ImageView) unifiedNativeAdView.findViewById(R.id.ad_image);
        // When vmc.hasVideoContent() is true the media view is shown. Otherwise the first entry of the ad's
        // image list goes into ad_image, which needs that list to be non-empty.
        if (vmc.hasVideoContent()) {
            unifiedNativeAdView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            unifiedNativeAdView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            // The cast to NativeAdImpl reads the image list directly, so nativeAd must be that
            // implementation class.
            mainImageView.setImageDrawable(((ImageHolder) ((NativeAdImpl) nativeAd).images.get(0)).drawable);
        }
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_icon));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // The same cast gives the icon field; a null icon removes the icon view from the layout.
        if (((NativeAdImpl) nativeAd).icon == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(((NativeAdImpl) nativeAd).icon.drawable);
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        // A missing price or store uses INVISIBLE, which keeps the view's space, while a missing
        // rating or icon uses GONE, which frees it.
        if (nativeAd.getPrice() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() != null) {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }
        // Whatever text was set above, the advertiser view ends hidden on both paths.
        unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
        // Binds the ad after every asset view above has been assigned and filled.
        unifiedNativeAdView.setNativeAd(nativeAd);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        progressBar = new ProgressDialog(this, R.style.LoadingDialogTheme);
        progressBar.setMessage("Loading Ads..");
        // The Handler posts to this thread's looper, so DismissAdRunnable runs on the UI thread
        // 5000 ms after the dialog appears.
        progressBar.show();
        Handler handler = new Handler();
        handler.postDelayed(new DismissAdRunnable(this), 5000);

        // Applied after show; from then on back presses cannot close the dialog.
        progressBar.setCancelable(false);

        // The placement id comes from the facebook_interstitial string, and load results go to
        // HomeInterstitialAdListener.
        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_interstitial));

        interstitialAd.setAdListener(new HomeInterstitialAdListener(this));
        interstitialAd.loadAd();

        // Native ad results are placed into fb_native_ad_container through loadNativeAd.
        loadNativeAd((LinearLayout) findViewById(R.id.fb_native_ad_container));
        this.projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        Display display = getWindowManager().getDefaultDisplay();
        // Display.getHeight and getWidth give the default display's pixel size in its current
        // orientation; StichActivity later divides screenWidth by 18 for its overlap.
        screenHeight = display.getHeight();
        screenWidth = display.getWidth();
        // Settings.canDrawOverlays exists only from API 23, so older versions skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkOverlayPermission();
        }
        floatingToggle = (ImageView) findViewById(R.id.imgFloating);
        captureButton = (ImageView) findViewById(R.id.imgCapture);
        folderButton = (ImageView) findViewById(R.id.imgFolder);
        helpButton = (ImageView) findViewById(R.id.imgHelp);
        shortcutButton = (ImageView) findViewById(R.id.imgOption);

        // Started on every create; if the service already runs, Android delivers another start to
        // the same instance instead of making a second one.
        startService(new Intent(this, ServiceFloating.class));
        // Each listener is given this activity.
        this.floatingToggle.setOnClickListener(new FloatingServiceToggleListener(this));
        this.captureButton.setOnClickListener(new OpenMyCreationClickListener(this));
        this.folderButton.setOnClickListener(new OpenCaptureClickListener(this));
        this.helpButton.setOnClickListener(new OpenFolderClickListener(this));
        this.shortcutButton.setOnClickListener(new OpenHelpClickListener(this));


    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume replaces the previous googleInterstitial, so showGoogleInterstitial only
        // reaches the latest one.
        this.googleInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        this.googleInterstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        this.googleInterstitial.loadAd(new AdRequest.Builder().build());
        this.googleInterstitial.setAdListener(new HomeInterstitialCallback(this));
    }

    /**
     * Called after each navigation away. Does nothing when googleInterstitial is null or
     * isLoaded() is false.
     */
    public final void showGoogleInterstitial() {
        if (this.googleInterstitial != null && this.googleInterstitial.isLoaded()) {
            this.googleInterstitial.show();
        }
    }

    /**
     * Builds a native ad loader step by step through internal ad classes. Each step that throws
     * RemoteException is logged and skipped, so loading goes on with the remaining settings. Only
     * a failure in build leaves nativeAdLoader null, and then no request is sent.
     */
    public void loadNativeAd(LinearLayout adContainer) {
        String googlenativeads = getString(R.string.admob_native);
        // Checks that this activity is non-null before it is passed on as the context.
        AdUtil.checkNotNull(this, "context cannot be null");
        // The ad unit id comes from the admob_native string.
        NativeAdLoader builder = MobileAdsProxy.instance.adClient.createAdLoaderBuilder(this, googlenativeads, new AdRequestInfo());

        // Loaded ads go to NativeAdLoadedListener together with adContainer, the view they are
        // placed in.
        NativeAdLoadedListener nativeAdLoadedListener = new NativeAdLoadedListener(this, adContainer);


        try {
            builder.setNativeAdListener(new NativeAdListenerWrapper(nativeAdLoadedListener));
        } catch (RemoteException e) {
            AdUtil.logError("Failed to add google native ad listener", e);
        }


        // Default video options, with no setting changed.
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions nativeAdOptions = optionsBuilder.build();
        try {


            builder.setNativeAdOptions(new NativeAdOptionsWrapper(nativeAdOptions));


        } catch (RemoteException e) {
            AdUtil.logError("Failed to specify native ad options", e);
        }


        // General ad listener events go to NativeAdCardCallback, wrapped for the builder.
        NativeAdCardCallback listener = new NativeAdCardCallback(this);
        try {
            builder.setAdListener(new AdListenerWrapper(listener));
        } catch (RemoteException e) {
            AdUtil.logError("Failed to set AdListener.", e);
        }

        AdLoader nativeAdLoader;
        try {


            nativeAdLoader = new AdLoader(this, builder.build());


        } catch (RemoteException e) {
            AdUtil.logWarning("Failed to build AdLoader.", e);
            nativeAdLoader = null;
        }


        if (nativeAdLoader != null) {
            // Each call sends a freshly built AdRequest.
            nativeAdLoader.loadAd(new AdRequest.Builder().build());
        }
    }


    /**
     * Scans the running services for one whose class name equals the fully qualified name of
     * serviceClass and returns true at the first match. Since API 26 getRunningServices lists only
     * the caller's own services, which still covers ServiceFloating.
     */
    public boolean isServiceRunning(Class<?> serviceClass) {
        for (ActivityManager.RunningServiceInfo service : ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 65534 is the request code checkOverlayPermission uses.
        if (requestCode == 65534) {
            Settings.canDrawOverlays(this);
        }
        // Request code 100 carries the screen-capture consent; getMediaProjection returns null
        // when consent was not given.
        if (requestCode == 100) {
            mediaProjection = this.projectionManager.getMediaProjection(resultCode, data);
            if (mediaProjection != null) {
                try {
                    // Old captures under ScreenshotApp.screenshotDir are removed before the
                    // service starts again with the new projection.
                    File file = new File(ScreenshotApp.screenshotDir);
                    if (file.exists()) {
                        ScreenshotApp.deleteRecursively(file);
                    }
                    floatingToggle.setImageResource(R.drawable.ic_floating_on);
                    startService(new Intent(this, ServiceFloating.class));
                    // Returns here on both success and failure, so the stop branch below runs only
                    // when no projection was granted.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

            }
            // Without a projection, the floating service is stopped and the icon switched off only
            // if the service is running.
            if (isServiceRunning(ServiceFloating.class)) {
                floatingToggle.setImageResource(R.drawable.ic_floating_off);
                stopService(new Intent(this, ServiceFloating.class));

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog if the screen goes within its five seconds.
        progressBar.dismiss();
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    /**
     * Opens the system overlay setting page for this package when the permission is missing; the
     * answer comes back to onActivityResult with code 65534.
     */
    @TargetApi(23)
    public void checkOverlayPermission() {
        if (!Settings.canDrawOverlays(this)) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 65534);
        }
    }


    /**
     * The target screen starts first, then showGoogleInterstitial tries the ad; with none loaded,
     * only the navigation happens.
     */
    public final void startCaptureActivity() {
        startActivity(new Intent(this, CaptureImageActivity.class));
        showGoogleInterstitial();
    }

    /**
     * Same order as startCaptureActivity, for FolderActivity.
     */
    public final void startFolderActivity() {
        startActivity(new Intent(this, FolderActivity.class));
        showGoogleInterstitial();
    }

    public final void startHelpActivity() {
        startActivity(new Intent(this, Activity_Help.class));
        showGoogleInterstitial();
    }


    /**
     * From here down, static forwarders take the activity as their first argument and read, set or
     * call the matching member.
     */
    public static MediaProjectionManager getProjectionManager(new_Home_Activity mainActivity) {
        return mainActivity.projectionManager;
    }

    /**
     * Both setters return the value they assign.
     */
    public static InterstitialAd setInterstitialAd(new_Home_Activity mainActivity, InterstitialAd interstitialAd) {
        mainActivity.interstitialAd = interstitialAd;
        return interstitialAd;
    }

    public static com.google.android.gms.ads.InterstitialAd setGoogleInterstitial(new_Home_Activity mainActivity, com.google.android.gms.ads.InterstitialAd googleInterstitial) {
        mainActivity.googleInterstitial = googleInterstitial;
        return googleInterstitial;
    }

    public static void populateNativeAdView(new_Home_Activity mainActivity, UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        mainActivity.populateNativeAdView(nativeAd, unifiedNativeAdView);
    }

    public static void showGoogleInterstitial(new_Home_Activity mainActivity) {
        mainActivity.showGoogleInterstitial();
    }

    public static void openCaptureScreen(new_Home_Activity mainActivity) {
        mainActivity.startCaptureActivity();
    }

    public static void openFolderScreen(new_Home_Activity mainActivity) {
        mainActivity.startFolderActivity();
    }

    public static void openHelpScreen(new_Home_Activity mainActivity) {
        mainActivity.startHelpActivity();
    }

    /**
     * Returns the dialog made in onCreate; null before onCreate has run.
     */
    public static ProgressDialog getLoadingDialog(new_Home_Activity mainActivity) {
        return mainActivity.progressBar;
    }


    public static InterstitialAd getInterstitialAd(new_Home_Activity mainActivity) {
        return mainActivity.interstitialAd;
    }

}
