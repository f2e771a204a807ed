package com.bralanor.sh;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralanor.sh.MVP.model.LocalModel;
import com.bralanor.sh.base.BaseResult;
import com.bralanor.sh.bean.User;
import com.bralanor.sh.http.HttpMethods;
import com.bralanor.sh.util.DesUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import retrofit2.Response;
import server.StubServer;

/** The server stand-in, one per JVM, and what the tests do as a user or as Android would. */
public class TestSupport {
    /**
     * Static, so all test classes in the JVM share one server; each test resets it first.
     */
    public static final StubServer SERVER = startServer();

    private static StubServer startServer() {
        try {
            StubServer server = new StubServer(new File("stubs/server"));
            // Set on the first use of TestSupport, before any test call goes through HttpMethods.
            System.setProperty(HttpMethods.BASE_URL_PROPERTY, server.url());
            return server;
        } catch (Exception e) {
            // A failed start fails class initialization, so every test using TestSupport errors.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper, where background calls post their results, until the condition holds;
     * its clock moves on 10 ms a turn.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Limit is 10 s of real time. With at least 20 ms of sleep per turn that is at most 500
        // turns, so the looper clock moves at most 5 s.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // Checked after idling, so even a condition that already holds costs one turn.
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // The sleep lets background threads answer and post to the looper.
            Thread.sleep(20);
        }
    }

    /** Logs in through the server, storing the user as LoginPresenter does. */
    public static User login(String phone, String password) throws Exception {
        // Both the uid sent and the uid stored are built as "a" + LocalModel.getUid(); they have
        // to match.
        Response<BaseResult<User>> response = HttpMethods.getInstance().getHttpApi()
                .Loginr(phone, DesUtil.encrypt(password, "MyPassWo"), "a" + LocalModel.getUid(), 0).execute();
        // Fails with an exception when the server refuses the login.
        User user = response.body().getData();
        // The token comes from the response header, not from the body.
        user.setToken(response.headers().get("Token")).setPassword(password).setUid("a" + LocalModel.getUid());
        App.getInstance().setUser(user);
        return user;
    }

    /** Runs the main looper for that long, giving background calls the time to answer. */
    public static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Unlike waitFor, this does not move the looper clock; idle() runs only tasks that are
        // due.
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view, then lets the main looper run what the tap posted. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Sets the text only; no click and no looper run.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message of the last alert shown, or null. */
    public static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns a null message into "null".
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** The record of the server stand-in's list whose field has that value. */
    public static JsonObject record(String list, String field, String value) {
        // Reads the server's live data and returns the first match. A missing list or a record
        // without the field throws an exception here.
        for (JsonElement element : SERVER.data.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get(field).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError(value);
    }

    public static JsonObject merchant(String phone) {
        return record("merchants", "phone", phone);
    }

    public static void grantPermissions() {
        // The same three permissions the splash asks for.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(App.getInstance(), cls));
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity that {@code from} asked for last, as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        // Explicit intents name their class; link intents are resolved through the manifest.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : App.getInstance().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return start((Class<Activity>) Class.forName(name), intent);
    }

    /** The texts of the shown TextViews, in layout order. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Hidden subtrees are skipped whole. Each shown non-empty text is followed by '|', for
        // example "a|b|".
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append(((TextView) view).getText()).append('|');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }
}
