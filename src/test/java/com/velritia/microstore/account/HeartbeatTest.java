/*
 * Checks the heartbeat service across log-in and log-out, its push tags, what it does when no user
 * is stored, and the time-tick broadcast that starts it while the main screen lives. Running loops
 * are counted by scanning every live thread's stack for HeartbeatService.run, and waitForLoops
 * polls until that count is reached. Tests compare against a base taken first rather than assuming
 * zero. logIn builds the service from the intent the app asked to start, because Robolectric only
 * records start requests and does not run the service itself.
 */
package com.velritia.microstore.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.velritia.microstore.R;
import com.velritia.microstore.activity.LoginActivity;
import com.velritia.microstore.activity.MainActivity;
import com.velritia.microstore.activity.MineCenterActivity;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.service.HeartbeatService;

import cn.jpush.android.api.JPushInterface;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** The heartbeat service, its push tags, and the time-tick check. */
public class HeartbeatTest extends AccountTestCase {

    /** Threads running the heartbeat loop. */
    private static int loops() {
        int n = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                // A thread counts once even if run appears in several of its frames, hence the
                // break after the first match.
                if (frame.getClassName().equals(HeartbeatService.class.getName()) && frame.getMethodName().equals("run")) {
                    n++;
                    break;
                }
            }
        }
        return n;
    }

    private static void waitForLoops(final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for an exact count, so both a missing loop and an extra loop keep the wait
                // going.
                return loops() == count;
            }
        });
    }

    /** Logs in on the log-in screen and runs the service the app asked to start. */
    private static ServiceController<HeartbeatService> logIn() throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.phone_input, "13800000001");
        type(login, R.id.password_input, "123456");
        click(login, R.id.login_button);
        started(login, MainActivity.class);
        // heartbeatStart yields the intent the app asked to start. startCommand(0, 1) delivers
        // that intent to the freshly created service with start id 1.
        return Robolectric.buildService(HeartbeatService.class, heartbeatStart()).create().startCommand(0, 1);
    }

    private static void waitForTags() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // getTags is checked for null first because no tags may be set yet when polling
                // starts. Both tag 1 and tag material must be present.
                return JPushInterface.getTags() != null && JPushInterface.getTags().contains("1")
                        && JPushInterface.getTags().contains("material");
            }
        });
    }

    @Test
    public void logInLogOutAndLogInAgainLeaveOneHeartbeat() throws Exception {
        // Every expected count below is relative to the loops already running before this test.
        int base = loops();
        ServiceController<HeartbeatService> first = logIn();
        waitForLoops(base + 1);
        waitForTags();

        MineCenterActivity mine = launch(MineCenterActivity.class, new Intent());
        click(mine, R.id.btn_logout);
        started(mine, LoginActivity.class);
        // Log-out only asks for the service to stop. destroy then carries out that stop, and the
        // loop count must fall back to the base.
        assertEquals(HeartbeatService.class.getName(),
                shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        first.destroy();
        waitForLoops(base);

        ServiceController<HeartbeatService> second = logIn();
        // A second start command on the same service must not spawn a second loop. The sleep gives
        // a duplicate time to appear before the count is checked again.
        second.startCommand(0, 2);
        waitForLoops(base + 1);
        waitForTags();
        Thread.sleep(200);
        assertEquals(base + 1, loops());
        second.destroy();
        waitForLoops(base);
    }

    @Test
    public void heartbeatWithoutStoredUserOpensLogIn() throws Exception {
        signIn("13800000005");
        // Blanking only the stored user id, with the rest of the session kept, makes the running
        // heartbeat send the app to log-in in a new, cleared task.
        AppPreferences.getInstance().putString("ddc.userid", "");
        ServiceController<HeartbeatService> service = Robolectric.buildService(HeartbeatService.class).create().startCommand(0, 1);
        try {
            final Intent[] login = new Intent[1];
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    login[0] = shadowOf(app()).getNextStartedActivity();
                    return login[0] != null;
                }
            });
            assertEquals(LoginActivity.class.getName(), login[0].getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login[0].getFlags());
        } finally {
            // Destroying in finally stops the loop even if the wait fails, so the loop counts in
            // later tests are not thrown off.
            service.destroy();
        }
    }

    /** A buyer without income: the main screen starts no income animation (one cut short stays in the animator's statics). */
    @Test
    public void timeTickStartsTheHeartbeatWhileTheMainScreenLives() throws Exception {
        signIn("13800000002");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("type", 2)).setup();
        // Drains the services the main screen asked to start during setup, so the later checks see
        // only what each tick causes.
        while (shadowOf(app()).getNextStartedService() != null) {
            continue;
        }
        // The tick is handled only when the main looper idles, and it must ask for the heartbeat,
        // which heartbeatStart then expects.
        app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        heartbeatStart();
        // The server's index endpoint reports a total_income of 0.00 for this signed-in account.
        assertEquals("0.00", post("/v3/app/index", "token", pref("ddc.token")).getAsJsonObject("result")
                .get("total_income").getAsString());
        main.destroy();
        // After the main screen is destroyed, a tick must not ask for any service.
        app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app()).getNextStartedService());
    }
}
