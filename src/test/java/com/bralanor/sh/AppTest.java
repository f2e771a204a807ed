/*
 * Robolectric tests of app-wide behavior, run against the shared test server in TestSupport. They
 * cover restoring a stored user when App is created again and refreshing it from the server,
 * uploading the push client id only after a delayed retry, and turning a pushed payload into a
 * notification. The server is reset before each test.
 */
package com.bralanor.sh;

import static com.bralanor.sh.TestSupport.SERVER;
import static com.bralanor.sh.TestSupport.merchant;
import static com.bralanor.sh.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bralanor.sh.MVP.model.LocalModel;
import com.bralanor.sh.bean.User;
import com.bralanor.sh.getui.WuaiIntentService;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test so each one starts from the same server state.
        SERVER.reset();
    }

    @Test
    public void storedUserSurvivesARestartAndGetInfoRefreshesIt() throws Exception {
        User user = TestSupport.login("13800000002", "abcdef");
        // Running onCreate again acts like a process start. The user must come back as a new
        // object read from storage, not as the same instance.
        App.getInstance().onCreate();
        User restored = App.getInstance().getCurrentUser();
        assertNotSame(user, restored);
        assertEquals("1002", restored.getId());
        assertEquals(user.getToken(), restored.getToken());

        // Changes the server-side balance so the refresh from getInfo is visible; waitFor polls
        // because the request is asynchronous.
        merchant("13800000002").addProperty("money", "99.00");
        App.getInstance().getInfo();
        waitFor(() -> "99.00".equals(App.getInstance().getCurrentUser().getMoney()));
        User refreshed = App.getInstance().getCurrentUser();
        // The refresh must keep the local token and password and set uid to "a" followed by
        // LocalModel.getUid(). The stored copy must carry the new money as well.
        assertEquals(user.getToken(), refreshed.getToken());
        assertEquals("abcdef", refreshed.getPassword());
        assertEquals("a" + LocalModel.getUid(), refreshed.getUid());
        assertEquals("99.00", ((User) App.getInstance().getDataKeeper().get("user")).getMoney());
    }

    @Test
    public void pushClientIdUploadIsRetriedUntilItSucceeds() throws Exception {
        // not logged in yet: the server refuses the upload
        App.getInstance().initPush();
        // Client id that the failed and retried uploads both send.
        String cid = PushManager.getInstance().getClientid(App.getInstance());
        // Gives the first upload attempt time to be refused while nobody is logged in.
        TestSupport.runFor(1000);
        TestSupport.login("13800000001", "123456");
        // Logging in alone has not stored the cid. Only advancing the main looper by 20 seconds,
        // where the delayed retry runs, gets it uploaded.
        assertFalse(merchant("13800000001").has("cid"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        waitFor(() -> merchant("13800000001").has("cid"));
        assertEquals(cid, merchant("13800000001").get("cid").getAsString());
    }

    @Test
    public void pushedMessageShowsANotification() {
        // The payload is the text as UTF-8 bytes under the push SDK's payload extra.
        Intent message = new Intent(App.getInstance(), WuaiIntentService.class)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, "您有一个新订单".getBytes(StandardCharsets.UTF_8));
        Robolectric.buildService(WuaiIntentService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification must be posted with id 523, and its content text must equal the payload
        // text.
        assertEquals("您有一个新订单", shadowOf(shadowOf(manager).getNotification(523)).getContentText());
    }
}
