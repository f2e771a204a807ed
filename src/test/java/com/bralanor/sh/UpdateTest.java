package com.bralanor.sh;

import static com.bralanor.sh.TestSupport.SERVER;
import static com.bralanor.sh.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;
import android.os.Environment;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bralanor.sh.MVP.activity.MainActivity;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Before
    public void setUp() throws Exception {
        SERVER.reset();
        TestSupport.grantPermissions();
        TestSupport.login("13800000001", "123456");
        // Android binds FileDownloader's service when the download starts; here the test hands it on
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(null);
        shadowOf(App.getInstance()).setComponentNameAndServiceForBindService(
                new ComponentName(App.getInstance(), FileDownloadService.SeparateProcessService.class), binder);
        // a device has room for the package, which FileDownloader checks before it fetches
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
    }

    @Test
    public void yesDownloadsThePackageAndDeletesOneNotSignedLikeTheApp() throws Exception {
        MainActivity main = TestSupport.start(MainActivity.class);
        waitFor(() -> "有新的版本需要下载".equals(TestSupport.dialogMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();

        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals(1000, ((ProgressBar) progress.findViewById(R.id.pb_download)).getMax());
        NotificationManager manager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(manager).getNotification(52100));
        waitFor(() -> shadowOf(manager).getNotification(52100) == null);
        assertEquals("新版本为：2.0", ((TextView) progress.findViewById(R.id.tv_versionnumber)).getText().toString());
        assertFalse(progress.isShowing());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "吾爱商家端2.0.apk").exists());
        assertFalse(main.isFinishing());
    }

    @Test
    public void noClosesTheScreenAndASameVersionAsksNothing() throws Exception {
        MainActivity main = TestSupport.start(MainActivity.class);
        waitFor(() -> "有新的版本需要下载".equals(TestSupport.dialogMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertTrue(main.isFinishing());

        ShadowAlertDialog.reset();
        SERVER.data.addProperty("version", "1.0");
        ListView list = TestSupport.start(MainActivity.class).findViewById(R.id.lv_order);
        waitFor(() -> list.getAdapter().getCount() > 1);
        assertNull(TestSupport.dialogMessage());
    }
}
