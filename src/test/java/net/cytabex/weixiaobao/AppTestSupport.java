/*
 * Base for Robolectric tests that run the real app against one fake HTTP server. The static block
 * starts that server and publishes its two base URLs as system properties before any test causes
 * the lazily built application to read them. Tests register canned replies with answer or
 * imAnswer, drive screens with launch, type, waitUntil and nextStarted, and read back what the app
 * sent with sent. Before each test the replies, the recorded requests and the signed-in user are
 * cleared; after each test the IM and SQLite singletons are dropped.
 */
package net.cytabex.weixiaobao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import net.cytabex.weixiaobao.app.MyApplication;
import net.cytabex.weixiaobao.bean.User;
import net.cytabex.weixiaobao.common.db.SQLiteHelper;
import net.cytabex.weixiaobao.common.im.IMHelper;
import net.cytabex.weixiaobao.repository.IMRepository;

/**
 * The app as it joins itself, with MockWebServer answering as the app's server (/weixiaobao/) and
 * the IM's cloud (/im/). The application is made lazily, so that it sees the server's address.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTestSupport {
    /**
     * Being static, the server is started once and shared by every subclass running in the same
     * JVM.
     */
    private static final MockWebServer SERVER = new MockWebServer();
    /**
     * Keyed by request path without its query, e.g. "/weixiaobao/api/user/login"; a path with no
     * entry gets a 404.
     */
    private static final Map<String, MockResponse> ANSWERS = new ConcurrentHashMap<>();
    /**
     * Per path, holds the raw query of the latest request followed by "&" and its body, so a later
     * call to the same api overwrites the earlier one.
     */
    private static final Map<String, String> FORMS = new ConcurrentHashMap<>();

    static {
        SERVER.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Removes the query so that "/weixiaobao/api/x?token=tk" matches the key
                // "/weixiaobao/api/x".
                String path = request.getPath().replaceFirst("\\?.*", "");
                // Example: path "/x?a=1" with body "b=2" is stored as "/x?a=1&b=2"; without a
                // query the stored text starts "/x&".
                FORMS.put(path, request.getPath() + "&" + request.getBody().readUtf8());
                MockResponse answer = ANSWERS.get(path);
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        try {
            SERVER.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Both URLs share the server's host and port and differ only in the path prefix that the
        // dispatcher keys on.
        System.setProperty("server.url", SERVER.url("/weixiaobao/").toString());
        System.setProperty("im.server", SERVER.url("/im/").toString());
    }

    @Before
    public void resetServer() {
        ANSWERS.clear();
        FORMS.clear();
        // The signed-in user is static, so clearing it keeps one test's login from carrying into
        // the next.
        MyApplication.user = null;
    }

    /** The app's singletons hold the Application of the test that made them: the next test makes its own. */
    @After
    public void forgetSingletons() throws Exception {
        // Each listed class must declare a static field named helper; if it is renamed,
        // getDeclaredField throws during teardown.
        for (Class<?> type : new Class<?>[]{IMHelper.class, SQLiteHelper.class}) {
            Field helper = type.getDeclaredField("helper");
            helper.setAccessible(true);
            helper.set(null, null);
        }
    }

    /**
     * The picture and IM token are built from the id, so id 5 gives "u5.png" and "imt5"; name is
     * inserted without escaping and must not contain quotes.
     */
    protected static String user(long id, String name, int type) {
        return "{\"user_id\":" + id + ",\"username\":\"" + name + "\",\"user_type\":" + type
                + ",\"user_pic_thumb\":\"u" + id + ".png\",\"im_token\":\"imt" + id + "\"}";
    }

    /**
     * Uses success status 1000 and token "tk", which is the same token that signIn gives the user.
     */
    protected static String ok(String data) {
        return "{\"status\":1000,\"message\":\"成功\",\"data\":" + data + ",\"token\":\"tk\"}";
    }

    /**
     * The message is inserted without escaping, so it must not contain quotes.
     */
    protected static String status(int status, String message) {
        return "{\"status\":" + status + ",\"message\":\"" + message + "\"}";
    }

    /** What the app's server answers at api/... */
    protected static void answer(String api, String json) {
        // A second call for the same api within a test replaces the first reply.
        ANSWERS.put("/weixiaobao/" + api, new MockResponse().setBody(json));
    }

    /** What the IM's cloud answers at connect or conversations. */
    protected static void imAnswer(String path, int code, String body) {
        ANSWERS.put("/im/" + path, new MockResponse().setResponseCode(code).setBody(body));
    }

    /** The query and form of the last call of that api, decoded; null when it was not called. */
    protected static String sent(String api) throws Exception {
        String form = FORMS.get("/weixiaobao/" + api);
        // The whole recorded string, path included, is URL-decoded, so tests can look for plain
        // text such as "user_id=3".
        return form == null ? null : URLDecoder.decode(form, "UTF-8");
    }

    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Tries up to 150 rounds 100 ms apart, about 15 seconds; each round first runs pending
        // main-looper tasks so that posted callbacks can make the condition true.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    protected static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The array carries the intent out of the lambda; each poll takes one started intent from
        // the shadow.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) throws Exception {
        // Loads the class named by the intent's component, so the intent must name an explicit
        // component.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // Setup drives the activity through its start-up lifecycle, and idling afterwards runs the
        // work posted during it.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static <T extends Activity> T launch(Class<T> type) throws Exception {
        return launch(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static void type(Activity activity, int textInputLayoutId, String text) {
        ((TextInputLayout) activity.findViewById(textInputLayoutId)).getEditText().setText(text);
    }

    /** The text of the tip (snackbar) shown last on the activity, or null. */
    protected static String tip(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Treats the newest child of the content view as the snackbar; if that child has no
        // snackbar text view, null is returned.
        TextView text = (TextView) content.getChildAt(content.getChildCount() - 1)
                .findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Signs in as a screen before would have: the user set and the IM connected with its im_token. */
    protected static User signIn(String userJson) throws Exception {
        User user = new Gson().fromJson(userJson, User.class);
        // Token "tk" is the same token that ok puts in its replies, so requests and replies agree.
        user.setToken("tk");
        MyApplication.user = user;
        // The fake IM connect replies 200 with the user id as its body.
        imAnswer("connect", 200, String.valueOf(user.getUser_id()));
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        boolean[] connected = new boolean[1];
        // Connects through the same IMHelper that the app's component holds, then waits until the
        // connection emits the user.
        new IMRepository(app.getComponent().imHelper()).loginIM(user, false)
                .subscribe(u -> connected[0] = true);
        waitUntil(() -> connected[0]);
        return user;
    }
}
