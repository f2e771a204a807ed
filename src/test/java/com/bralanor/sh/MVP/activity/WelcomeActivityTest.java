/*
 * Checks the splash screen. Once permissions are granted it waits about two seconds and opens the
 * login screen, or the main screen when a user is stored. It also saves the splash picture named
 * by the server and keeps the saved file when the address is unchanged. When a permission is
 * refused, it stops and starts no screen.
 */
package com.bralanor.sh.MVP.activity;

import static com.bralanor.sh.TestSupport.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import com.bralanor.sh.App;
import com.bralanor.sh.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() throws Exception {
        SERVER.reset();
    }

    private String stored(String key) {
        // Returns an empty string for a missing key, so an empty result means nothing is stored.
        return App.getInstance().getDataKeeper().get(key, "");
    }

    @Test
    public void splashOpensLoginWithoutUserAndMainWithStoredUser() throws Exception {
        TestSupport.grantPermissions();
        WelcomeActivity welcome = TestSupport.start(WelcomeActivity.class);
        // Moving the looper clock two seconds lets the splash delay run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class, TestSupport.next(welcome).getClass());
        // The splash finishes itself after handing over.
        assertTrue(welcome.isFinishing());

        // A stored user changes the target to MainActivity.
        TestSupport.login("13800000001", "123456");
        welcome = TestSupport.start(WelcomeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class, TestSupport.next(welcome).getClass());
    }

    @Test
    public void splashPictureIsDownloadedOncePerUrl() throws Exception {
        TestSupport.grantPermissions();
        TestSupport.start(WelcomeActivity.class);
        // Waits until the local path of the downloaded picture has been stored.
        TestSupport.waitFor(() -> !stored("wel_pic_local").equals(""));
        String local = stored("wel_pic_local");
        assertEquals(SERVER.url() + "/files/splash.png", stored("wel_pic"));
        // The file must sit under the external storage's wuai/Picture folder and must not be
        // empty.
        assertTrue(local.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath() + "/wuai/Picture/"));
        assertTrue(new File(local).length() > 0);

        TestSupport.start(WelcomeActivity.class);
        // A second start for the same address gets one second of looper time. The unchanged stored
        // path and the single file in its folder show the picture was not downloaded again.
        TestSupport.runFor(1000);
        assertEquals(local, stored("wel_pic_local"));
        assertEquals(1, new File(local).getParentFile().list().length);
    }

    @Test
    public void permissionsAreAskedAndARefusalStopsTheSplash() throws Exception {
        // Without grantPermissions, the splash must ask for its three permissions through the
        // system request activity.
        WelcomeActivity welcome = TestSupport.start(WelcomeActivity.class);
        String[] asked = shadowOf(welcome).getLastRequestedPermission().requestedPermissions;
        assertEquals(3, asked.length);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(welcome).getNextStartedActivity().getAction());

        welcome.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        // One refusal shows a dialog; even after three seconds no screen is started and the splash
        // stays open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(welcome.isFinishing());

        // 0 is PERMISSION_GRANTED, so this grants all three and the splash goes on to the login
        // screen.
        welcome.onRequestPermissionsResult(0, asked, new int[]{0, 0, 0});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class, TestSupport.next(welcome).getClass());
    }
}
