/*
 * Robolectric tests that drive LoginActivity through TestSupport helpers against the local test
 * server. They cover a successful login, empty fields and a wrong password, connection and server
 * failures, the password, clear and protocol icons, and skipping the form when a user is already
 * stored. Before each test the server is reset and permissions are granted, so BaseActivity's
 * onResume check has nothing to request.
 */
package com.bralanor.sh.MVP.activity;

import static com.bralanor.sh.TestSupport.SERVER;
import static com.bralanor.sh.TestSupport.click;
import static com.bralanor.sh.TestSupport.dialogMessage;
import static com.bralanor.sh.TestSupport.type;
import static com.bralanor.sh.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bralanor.sh.App;
import com.bralanor.sh.R;
import com.bralanor.sh.TestSupport;
import com.bralanor.sh.bean.User;
import com.bralanor.sh.http.HttpMethods;
import com.igexin.sdk.PushManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        SERVER.reset();
        TestSupport.grantPermissions();
    }

    @Test
    public void loginStoresTheUserStartsPushAndOpensMain() throws Exception {
        LoginActivity login = TestSupport.start(LoginActivity.class);
        type(login, R.id.edt_phone, "13800000001");
        type(login, R.id.edt_pass, "123456");
        click(login, R.id.tv_login);
        // Login finishes the activity once the reply is handled, so waiting on isFinishing waits
        // for the asynchronous request.
        waitFor(login::isFinishing);

        User user = App.getInstance().getCurrentUser();
        assertEquals("1001", user.getId());
        assertEquals("123456", user.getPassword());
        // The stored uid starts with "a"; AppTest shows the full value is "a" plus
        // LocalModel.getUid().
        assertTrue(user.getUid().startsWith("a"));
        // the stored token is the one the server handed out
        assertEquals("1001", HttpMethods.getInstance().getHttpApi().findMyUserData().toBlocking().first().getData().getId());
        assertEquals(MainActivity.class, TestSupport.next(login).getClass());

        // After login the push SDK must hold a client id, and the app must upload it to this
        // merchant's record; waitFor covers the asynchronous upload.
        String cid = PushManager.getInstance().getClientid(App.getInstance());
        assertNotNull(cid);
        waitFor(() -> TestSupport.merchant("13800000001").has("cid"));
        assertEquals(cid, TestSupport.merchant("13800000001").get("cid").getAsString());
    }

    @Test
    public void refusedLoginsShowTheirMessages() throws Exception {
        LoginActivity login = TestSupport.start(LoginActivity.class);
        // Empty fields are caught locally, so the dialog is already showing right after the click
        // and no waitFor is needed.
        click(login, R.id.tv_login);
        assertEquals("请输入账号", dialogMessage());
        type(login, R.id.edt_phone, "13800000001");
        click(login, R.id.tv_login);
        assertEquals("请输入密码", dialogMessage());

        // A wrong password reaches the server, and the server's own refusal message is shown
        // through the ApiException path.
        type(login, R.id.edt_pass, "654321");
        click(login, R.id.tv_login);
        waitFor(() -> "账号或密码错误".equals(dialogMessage()));

        // The port is kept so the server can restart on the address the app's HTTP client points
        // at.
        int port = SERVER.port();
        SERVER.stop();
        try {
            // With nothing listening the connection is refused, which BaseSubScriber maps to its
            // connection-failure text.
            click(login, R.id.tv_login);
            waitFor(() -> "连接失败，请稍后再试".equals(dialogMessage()));
        } finally {
            SERVER.start(port);
        }
        // No failed attempt may store a user or close the screen.
        assertNull(App.getInstance().getCurrentUser().getId());
        assertFalse(login.isFinishing());
    }

    @Test
    public void serverFailuresShowAMessageAndAnEmptyOneIsRetriedOnce() throws Exception {
        LoginActivity login = TestSupport.start(LoginActivity.class);
        type(login, R.id.edt_phone, "13800000001");
        type(login, R.id.edt_pass, "123456");
        int port = SERVER.port();
        SERVER.stop();
        // Held in a one-element array so the handler lambda can read a value the test changes
        // between requests.
        int[] status = {500};
        AtomicInteger calls = new AtomicInteger();
        // Another HttpServer on the same loopback port answers every path with the body
        // {"code":500} and the chosen HTTP status, counting requests.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        failing.createContext("/", exchange -> {
            calls.incrementAndGet();
            byte[] body = "{\"code\":500}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status[0], body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        failing.start();
        try {
            click(login, R.id.tv_login);
            // An HTTP 500 status gives a different message from a 200 reply that carries code 500.
            waitFor(() -> "服务器异常，请稍后重试！".equals(dialogMessage()));
            // an error answer without a message
            status[0] = 200;
            // Reset so that only requests from the second click are counted.
            calls.set(0);
            click(login, R.id.tv_login);
            waitFor(() -> "服务器错误,请稍后再试!".equals(dialogMessage()));
            TestSupport.runFor(300);
            // Within 300 ms exactly two requests arrive: the error reply without a message is
            // retried once and no more.
            assertEquals(2, calls.get());
        } finally {
            failing.stop(0);
            // The replacement server is stopped with no delay, and the shared server restarts on
            // the same port.
            SERVER.start(port);
        }
        assertNull(App.getInstance().getCurrentUser().getId());
    }

    @Test
    public void iconsShowThePasswordClearTheFieldsAndTickTheProtocol() {
        LoginActivity login = TestSupport.start(LoginActivity.class);
        EditText pass = login.findViewById(R.id.edt_pass);
        ImageView eye = login.findViewById(R.id.img_eye);
        // Each tap on the eye switches the password between plain and masked and swaps the icon;
        // getCreatedFromResId shows which drawable resource is in use.
        click(login, R.id.img_eye);
        assertTrue(pass.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(R.drawable.eye_sel, shadowOf(eye.getDrawable()).getCreatedFromResId());
        click(login, R.id.img_eye);
        assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.eye_nor, shadowOf(eye.getDrawable()).getCreatedFromResId());

        View clearPhone = login.findViewById(R.id.img_clear_phone);
        // The clear-phone icon shows only while the phone field has text. Tapping it empties the
        // field and hides the icon again.
        assertEquals(View.GONE, clearPhone.getVisibility());
        type(login, R.id.edt_phone, "138");
        assertEquals(View.VISIBLE, clearPhone.getVisibility());
        click(login, R.id.img_clear_phone);
        assertEquals("", login.getUserName());
        assertEquals(View.GONE, clearPhone.getVisibility());
        type(login, R.id.edt_pass, "secret");
        click(login, R.id.img_clear_pass);
        assertEquals("", login.getPassword());

        // The protocol box toggles getProtocolisType and shows the dxk_check icon while ticked.
        click(login, R.id.img_protocol);
        assertTrue(login.getProtocolisType());
        assertEquals(R.drawable.dxk_check, shadowOf(((ImageView) login.findViewById(R.id.img_protocol)).getDrawable()).getCreatedFromResId());
        click(login, R.id.img_protocol);
        assertFalse(login.getProtocolisType());
    }

    @Test
    public void storedUserSkipsTheForm() throws Exception {
        // With a user already stored, the activity finishes during start and opens MainActivity
        // without showing the form.
        TestSupport.login("13800000001", "123456");
        LoginActivity login = TestSupport.start(LoginActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class, TestSupport.next(login).getClass());
    }
}
