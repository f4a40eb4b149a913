package com.velritia.microstore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.nineoldandroids.animation.ValueAnimator;
import com.google.gson.JsonParser;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the jobs' tests: each test class gets a freshly seeded backend replacement on a free port, and the app
 * is pointed at it through the microstore.server setting. Helpers wait on the main looper for server replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(0);
        System.setProperty("microstore.server", base());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("microstore.server");
    }

    /** nineoldandroids keeps its running animations in per-thread statics that outlive a test's looper. */
    @Before
    public void clearAnimations() {
        ValueAnimator.clearAllAnimations();
    }

    protected static String base() {
        return "http://127.0.0.1:" + server.port();
    }

    /** Posts a form to the server as a plain client (not through the app) and returns the parsed reply. */
    protected static JsonObject post(String path, String... keyValues) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(base() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = connection.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
    }

    /** Signs in as the app's log-in callback leaves it: token and user id in prefs and in AppContext. */
    protected static String signIn(String phone) throws Exception {
        JsonObject result = post("/user/login", "account", phone, "password", "123456", "type", "1")
                .getAsJsonObject("result");
        String token = result.get("token").getAsString();
        String userId = result.get("user_id").getAsString();
        AppPreferences.getInstance().putString("ddc.token", token);
        AppPreferences.getInstance().putString("ddc.userid", userId);
        AppContext.cacheKey = token;
        AppContext.currentId = userId;
        return token;
    }

    /** Runs the main looper until the condition holds (server replies arrive on other threads), at most 10 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("condition not met within 10 s", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    /** Waits until a view of the activity shows the text. */
    protected static void waitForText(final Activity activity, final int viewId, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                View view = activity.findViewById(viewId);
                return view instanceof TextView && ((TextView) view).getText().toString().contains(text);
            }
        });
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected static void waitForFinish(final Activity activity) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /** Pulls a pull-to-refresh view down (refresh) or up (load more) past its threshold, as a finger would. */
    protected static void pull(View view, boolean down) {
        View inner = ((PullToRefreshBase<?>) view).getRefreshableView();
        if (inner instanceof AbsListView) {
            AbsListView list = (AbsListView) inner;
            list.setSelection(down ? 0 : list.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        long t = SystemClock.uptimeMillis();
        float from = down ? 50 : 650;
        float to = down ? 650 : 50;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, from, 0));
        for (int i = 1; i <= 8; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 20,
                    from + (to - from) * i / 8, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 20, to, 0));
    }

    /** Pulls up once with the server unreachable and waits for the given toast, then points the app back at it. */
    protected static void pullUpOffline(View view, String toast) throws Exception {
        System.setProperty("microstore.server", "http://127.0.0.1:1");
        try {
            pull(view, false);
            waitForToast(toast);
        } finally {
            System.setProperty("microstore.server", base());
        }
    }

    /** Waits for the next activity the given one starts. */
    protected static Intent waitForStarted(final Activity activity) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    protected static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /** The text of a view inside a row, popup or other view. */
    protected static String text(View root, int viewId) {
        return ((TextView) root.findViewById(viewId)).getText().toString();
    }
}
