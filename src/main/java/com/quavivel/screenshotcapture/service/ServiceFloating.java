/*
 * Runs a floating overlay button that takes a screenshot on each tap. onCreate adds the button
 * through the window manager when overlay drawing is allowed. A tap reads the shared
 * MediaProjection from new_Home_Activity and creates an ImageReader plus a mirroring
 * VirtualDisplay at full real screen size. onImageAvailable turns the first frame into a Bitmap
 * and writes it as a timestamped PNG. releaseDisplay tears down the reader and display after each
 * shot, before each new one, when the projection stops and when the service is destroyed.
 */
package com.quavivel.screenshotcapture.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.quavivel.screenshotcapture.R;
import com.quavivel.screenshotcapture.new_Home_Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.screenshot.ui.ScreenshotApp;

/**
 * Shows a floating button over other apps; a tap saves the screen, read through
 * new_Home_Activity.mediaProjection, as a PNG in ScreenshotApp.screenshotDir.
 */
public class ServiceFloating extends Service implements View.OnClickListener, ImageReader.OnImageAvailableListener {

    public WindowManager windowManager;
    public ImageView floatingButton;
    public ImageReader imageReader;
    public VirtualDisplay virtualDisplay;
    /**
     * The projection that already carries this service's stop callback, so each projection is
     * registered only once.
     */
    public MediaProjection watchedProjection;

    @Override
    public IBinder onBind(Intent intent) {
        // No binding is offered; the service only works as a started service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Home starts the service before the overlay permission is granted; it can show nothing yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            // Returning here leaves floatingButton null, which onDestroy checks before removing
            // the view.
            stopSelf();
            return;
        }
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        floatingButton = new ImageView(this);
        floatingButton.setImageResource(R.drawable.ic_floating_on);
        floatingButton.setOnClickListener(this);
        // TYPE_APPLICATION_OVERLAY is the overlay type required from Android O on; older versions
        // use TYPE_PHONE. FLAG_NOT_FOCUSABLE leaves key input with the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        windowManager.addView(floatingButton, params);
    }

    /**
     * Mirrors the screen into a new ImageReader; its first frame is saved, then the display is
     * released.
     */
    @Override
    public void onClick(View view) {
        final MediaProjection projection = new_Home_Activity.mediaProjection;
        if (projection == null) {
            Toast.makeText(this, R.string.home_no_projection, Toast.LENGTH_SHORT).show();
            return;
        }
        if (projection != watchedProjection) {
            watchedProjection = projection;
            // A stopped projection (revoked, or replaced by a new consent) captures no more.
            projection.registerCallback(new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    // Clears the shared field only if it still holds this projection, so a newer
                    // projection already stored there is kept.
                    if (new_Home_Activity.mediaProjection == projection) {
                        new_Home_Activity.mediaProjection = null;
                    }
                    releaseDisplay();
                }
            }, null);
        }
        // Drops any capture still pending from an earlier tap before creating new ones.
        releaseDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        // Real metrics include the system bars, so the image covers the whole physical screen.
        // maxImages 2 leaves room for a second frame while one is acquired.
        imageReader = ImageReader.newInstance(metrics.widthPixels, metrics.heightPixels, PixelFormat.RGBA_8888, 2);
        imageReader.setOnImageAvailableListener(this, null);
        // Mirroring into the reader's surface makes each composed frame arrive as an Image. With
        // no handler given, onImageAvailable runs on the thread that set the listener, here the
        // main thread.
        virtualDisplay = projection.createVirtualDisplay("ScreenCapture", metrics.widthPixels, metrics.heightPixels,
                metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, null);
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        // acquireNextImage returns null when no new frame is queued.
        Image image = reader.acquireNextImage();
        if (image == null) {
            return;
        }
        try {
            Image.Plane plane = image.getPlanes()[0];
            int pixelStride = plane.getPixelStride();
            // Rows may be padded, so the bitmap is made rowStride/pixelStride pixels wide to match
            // the buffer layout. A 1080-wide screen with a 4352-byte row stride gives 1088
            // columns, and the next createBitmap trims back to the image width.
            Bitmap bitmap = Bitmap.createBitmap(plane.getRowStride() / pixelStride, image.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(plane.getBuffer());
            Bitmap screen = Bitmap.createBitmap(bitmap, 0, 0, image.getWidth(), image.getHeight());
            File dir = new File(ScreenshotApp.screenshotDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The millisecond timestamp in the name keeps shots taken in quick succession in
            // separate files.
            File file = new File(dir, "Screenshot_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".png");
            FileOutputStream out = new FileOutputStream(file);
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Toast.makeText(this, getString(R.string.home_saved, file.getAbsolutePath()), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the image and releasing the display in finally means one tap yields at most
            // one file, whether or not the save succeeded.
            image.close();
            releaseDisplay();
        }
    }

    /**
     * Releases each resource once and nulls its field, so repeated calls from the several paths
     * above do nothing more.
     */
    public void releaseDisplay() {
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }

    @Override
    public void onDestroy() {
        // Null when onCreate stopped early without overlay permission.
        if (floatingButton != null) {
            windowManager.removeView(floatingButton);
        }
        releaseDisplay();
        super.onDestroy();
    }
}
