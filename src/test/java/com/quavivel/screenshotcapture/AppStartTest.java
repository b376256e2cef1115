/*
 * Robolectric test that walks the real launch chain from the launcher intent. At each step it
 * takes the activity the previous screen started and opens it with open. open fully sets the
 * activity up, drains the main looper, renders its window to a PNG numbered in screen order and
 * returns it. The walk checks each screen's class and idles four seconds so the splash can move
 * on. It then clicks the menu's new_project button and checks that home shows its five buttons.
 */
package com.quavivel.screenshotcapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import com.quavivel.screenshotcapture.SplashExit.activities.FirstSplashActivity;
import com.quavivel.screenshotcapture.SplashExit.activities.SecondSplashActivity;
import com.quavivel.screenshotcapture.SplashExit.activities.SplashScreen;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start: opens the launcher activity and follows it as a user would, printing each screen
 * reached and saving a picture of it under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppStartTest {

    /**
     * Screen counter used in picture file names: 1-SplashScreen.png, 2-FirstSplashActivity.png and
     * so on.
     */
    private int screens;

    @Test
    public void launcherReachesHomeWithItsFiveButtons() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quavivel.screenshotcapture");
        Activity splash = open(launch);
        assertEquals(SplashScreen.class, splash.getClass());
        // Advances the main looper clock so that delayed posts from the splash fire and start the
        // next activity.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Activity first = open(shadowOf(splash).getNextStartedActivity());
        assertEquals(FirstSplashActivity.class, first.getClass());
        Activity menu = open(shadowOf(first).getNextStartedActivity());
        assertEquals(SecondSplashActivity.class, menu.getClass());
        menu.findViewById(R.id.new_project).performClick();
        Activity home = open(shadowOf(menu).getNextStartedActivity());
        assertEquals(new_Home_Activity.class, home.getClass());
        for (int id : new int[]{R.id.imgFloating, R.id.imgCapture, R.id.imgFolder, R.id.imgHelp, R.id.imgOption}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
    }

    private Activity open(Intent intent) throws Exception {
        // A null intent means the previous screen started nothing, and the test fails here with a
        // clear assertion.
        assertNotNull(intent);
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, post-create, resume and visible, so the window has been laid
        // out before it is drawn below.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // The w360dp-h640dp-hdpi qualifiers give the decor view its size: 540x960 pixels at
        // density 1.5.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The target/start directory is relative to the test's working directory and is created on
        // first use.
        File file = new File("target/start", ++screens + "-" + type.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + type.getSimpleName() + " (picture: " + file + ")");
        return activity;
    }
}
