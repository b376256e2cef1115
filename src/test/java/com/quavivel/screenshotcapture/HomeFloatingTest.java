/*
 * Robolectric tests for the home screen and the floating capture service: asking for the overlay
 * permission, starting and stopping ServiceFloating, handling the screen-capture consent result,
 * and saving a captured frame as a PNG. consent() builds a fake consent result whose projection
 * binder is a dynamic proxy. serviceRunning() sets what ActivityManager reports as running, which
 * decides whether a tap on the floating button starts or stops the service. home() builds a home
 * screen with the overlay already allowed and clears the services it started, so each check sees
 * only the services started after it.
 */
package com.quavivel.screenshotcapture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.IInterface;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quavivel.screenshotcapture.service.ServiceFloating;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.screenshot.ui.ScreenshotApp;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class HomeFloatingTest {

    /** The screen-capture consent's answer: the system hands back a projection token. */
    static Intent consent() throws Exception {
        // The projection interface is loaded by name because it is not part of the public SDK.
        Class<?> type = Class.forName("android.media.projection.IMediaProjection");
        Binder token = new Binder();
        // The proxy answers asBinder with the token, and any method with a primitive return gets
        // that type's zero (0 or false) read from a one-element array; void and object returns
        // give null.
        Object impl = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) ->
                m.getName().equals("asBinder") ? token
                        : m.getReturnType().isPrimitive() && m.getReturnType() != void.class ? Array.get(Array.newInstance(m.getReturnType(), 1), 0) : null);
        // attachInterface makes queryLocalInterface on the token return the proxy, so callers use
        // it in-process with no real system service.
        token.attachInterface((IInterface) impl, type.getName());
        Bundle extras = new Bundle();
        // The binder is stored under the same extra name that the consent result carries.
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token);
        return new Intent().putExtras(extras);
    }

    /**
     * ServiceFloating appears in the running-service list only when running is true, and it
     * replaces whatever list was set before.
     */
    static void serviceRunning(boolean running) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(RuntimeEnvironment.getApplication(), ServiceFloating.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(running ? Collections.singletonList(info) : Collections.emptyList());
    }

    /**
     * With overlays allowed, no settings request is made; idling finishes the startup work, and
     * clearing the started services drops the start done in onCreate.
     */
    static new_Home_Activity home(boolean running) {
        ShadowSettings.setCanDrawOverlays(true);
        serviceRunning(running);
        new_Home_Activity home = Robolectric.buildActivity(new_Home_Activity.class).setup().get();
        ShadowLooper.idleMainLooper();
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        return home;
    }

    static int icon(Activity home) {
        // The drawable's source resource id is how the on and off floating icons are told apart.
        return shadowOf(((ImageView) home.findViewById(R.id.imgFloating)).getDrawable()).getCreatedFromResId();
    }

    static String startedService() {
        // Pops the next started service, or null when none is left.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void openingHomeClosesTheAdsAsksOverlayAndStartsTheService() {
        // With overlays denied, home must open MANAGE_OVERLAY_PERMISSION for its own package.
        ShadowSettings.setCanDrawOverlays(false);
        new_Home_Activity home = Robolectric.buildActivity(new_Home_Activity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(new_Home_Activity.getLoadingDialog(home).isShowing());
        assertEquals(View.GONE, home.findViewById(R.id.adView_Card).getVisibility());
        // screenWidth and screenHeight are static fields copied from the default display.
        assertEquals(home.getWindowManager().getDefaultDisplay().getWidth(), new_Home_Activity.screenWidth);
        assertEquals(home.getWindowManager().getDefaultDisplay().getHeight(), new_Home_Activity.screenHeight);
        assertTrue(new_Home_Activity.screenWidth > 0);
        Intent ask = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", ask.getAction());
        assertEquals("package:" + home.getPackageName(), ask.getDataString());
        // The service is started even while the overlay permission is still being asked for.
        assertEquals(ServiceFloating.class.getName(), startedService());
    }

    @Test
    public void theFiveButtons() {
        // While the service is reported running, a tap on the floating button stops it and shows
        // the off icon.
        new_Home_Activity home = home(true);
        home.findViewById(R.id.imgFloating).performClick();
        assertEquals(ServiceFloating.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertEquals(R.drawable.ic_floating_off, icon(home));

        home = home(false);
        home.findViewById(R.id.imgFloating).performClick();
        // While it is not running, the tap asks for capture consent with request code 100, and the
        // icon already shows on before any answer.
        assertEquals(100, shadowOf(home).getNextStartedActivityForResult().requestCode);
        assertEquals(R.drawable.ic_floating_on, icon(home));

        // Buttons and expected activities pair by index: imgCapture opens MyCreationActivity,
        // imgFolder opens CaptureImageActivity, imgHelp opens FolderActivity and imgOption opens
        // Activity_Help.
        Class<?>[] opened = {MyCreationActivity.class, CaptureImageActivity.class, FolderActivity.class, Activity_Help.class};
        int[] buttons = {R.id.imgCapture, R.id.imgFolder, R.id.imgHelp, R.id.imgOption};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(opened[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void consentResult() throws Exception {
        // A file is placed in the shot folder so the test can see that an accepted consent deletes
        // the whole folder.
        File old = new File(ScreenshotApp.screenshotDir, "old.png");
        old.getParentFile().mkdirs();
        assertTrue(old.createNewFile());
        new_Home_Activity home = home(false);
        home.findViewById(R.id.imgFloating).performClick();
        // receiveResult feeds the answer to the activity under the request it started.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, consent());
        assertNotNull(new_Home_Activity.mediaProjection);
        assertFalse(new File(ScreenshotApp.screenshotDir).exists());
        assertEquals(ServiceFloating.class.getName(), startedService());
        assertEquals(R.drawable.ic_floating_on, icon(home));

        home = home(false);
        home.findViewById(R.id.imgFloating).performClick();
        // The service is marked running before the cancel so the cancel path has a service to
        // stop.
        serviceRunning(true);
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(new_Home_Activity.mediaProjection);
        assertNull(startedService());
        assertEquals(ServiceFloating.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertEquals(R.drawable.ic_floating_off, icon(home));

        // The same consent flow runs from the grid's new-capture button: first accepted, then
        // cancelled.
        CaptureImageActivity shots = Robolectric.buildActivity(CaptureImageActivity.class).setup().get();
        for (int result : new int[]{Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
            // Running is reported only for the cancel round, so the accept starts the service once
            // and the cancel stops it once.
            serviceRunning(result == Activity.RESULT_CANCELED);
            shots.findViewById(R.id.iv_new_capture).performClick();
            Intent ask = shadowOf(shots).getNextStartedActivityForResult().intent;
            shadowOf(shots).receiveResult(ask, result, result == Activity.RESULT_OK ? consent() : null);
        }
        assertEquals(ServiceFloating.class.getName(), startedService());
        // The projection is null because the last answer was a cancel.
        assertNull(new_Home_Activity.mediaProjection);
        assertEquals(ServiceFloating.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTapSavesTheScreenAsAPng() throws Exception {
        // No @Before runs in this class, so the shot folder is set here.
        ScreenshotApp.screenshotDir = Environment.getExternalStorageDirectory() + "/ScreenshotProjection/screenshots/";
        Context app = RuntimeEnvironment.getApplication();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // A create-then-destroy cycle must leave no overlay view behind.
        Robolectric.buildService(ServiceFloating.class).create().destroy();
        assertTrue(windows.getViews().isEmpty());
        ShadowSettings.setCanDrawOverlays(true);
        // A real MediaProjection is built from the fake consent so the service can make a virtual
        // display.
        new_Home_Activity.mediaProjection = ((MediaProjectionManager) app.getSystemService(Context.MEDIA_PROJECTION_SERVICE))
                .getMediaProjection(Activity.RESULT_OK, consent());
        ServiceController<ServiceFloating> controller = Robolectric.buildService(ServiceFloating.class).create();
        ServiceFloating service = controller.get();
        assertEquals(1, windows.getViews().size());
        DisplayManager displays = (DisplayManager) app.getSystemService(Context.DISPLAY_SERVICE);

        windows.getViews().get(0).performClick();
        // Tapping the overlay view adds a virtual display next to the default one.
        assertEquals(2, displays.getDisplays().length);
        Surface surface = service.virtualDisplay.getSurface();
        // The test paints the captured screen itself: red everywhere, then blue over the lower
        // half through the clip.
        Canvas screen = surface.lockHardwareCanvas();
        screen.drawColor(Color.RED);
        screen.clipRect(0, screen.getHeight() / 2, screen.getWidth(), screen.getHeight());
        screen.drawColor(Color.BLUE);
        surface.unlockCanvasAndPost(screen);
        // Idling lets the frame callback run and write the file.
        ShadowLooper.idleMainLooper();

        File[] saved = new File(ScreenshotApp.screenshotDir).listFiles();
        assertEquals(1, saved.length);
        // The file name must have the form Screenshot_ + 8 digits + _ + 6 digits + _ + 3 digits +
        // .png; the name is the failure message.
        assertTrue(saved[0].getName(), saved[0].getName().matches("Screenshot_\\d{8}_\\d{6}_\\d{3}\\.png"));
        Bitmap picture;
        try (FileInputStream in = new FileInputStream(saved[0])) {
            picture = BitmapFactory.decodeStream(in);
        }
        Point size = new Point();
        ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        assertEquals(size.x, picture.getWidth());
        assertEquals(size.y, picture.getHeight());
        assertEquals(Color.RED, picture.getPixel(size.x / 2, 1));
        assertEquals(Color.BLUE, picture.getPixel(size.x / 2, size.y - 2));
        // The virtual display is released once the shot is saved.
        assertEquals(1, displays.getDisplays().length);

        // A second tap followed by destroy removes the overlay view and adds no display.
        windows.getViews().get(0).performClick();
        controller.destroy();
        assertTrue(windows.getViews().isEmpty());
        assertEquals(1, displays.getDisplays().length);
    }
}
