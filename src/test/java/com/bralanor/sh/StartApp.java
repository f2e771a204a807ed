/*
 * Runs the launch path once and prints what happens along the way. It starts the splash with a
 * launcher intent, grants every permission asked for and waits for the splash picture to be saved.
 * It then starts the screen the splash hands over to and prints its visible texts.
 */
package com.bralanor.sh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.bralanor.sh.MVP.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app as the launcher would, against the server stand-in: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("server stand-in at " + TestSupport.SERVER.url());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(App.getInstance(), WelcomeActivity.class);
        WelcomeActivity welcome = TestSupport.start(WelcomeActivity.class, launch);
        String[] asked = shadowOf(welcome).getLastRequestedPermission().requestedPermissions;
        System.out.println("permissions asked: " + String.join(", ", asked));
        // The permissions are granted in the application before the result is delivered, so the
        // activity's own permission checks agree with the answer.
        TestSupport.grantPermissions();
        // One PERMISSION_GRANTED entry for each permission asked, whatever their number.
        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        welcome.onRequestPermissionsResult(0, asked, granted);
        TestSupport.waitFor(() -> !App.getInstance().getDataKeeper().get("wel_pic_local", "").equals(""));
        System.out.println("splash picture saved: " + App.getInstance().getDataKeeper().get("wel_pic_local", ""));
        // Two seconds of looper time let the splash delay end before its next screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity screen = TestSupport.next(welcome);
        System.out.println("screen: " + screen.getClass().getSimpleName());
        System.out.println("texts: " + TestSupport.texts(screen.getWindow().getDecorView()));
    }
}
