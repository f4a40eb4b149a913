/*
 * Robolectric tests of how the app handles JPush broadcasts: a custom message arriving, and a user
 * opening a notification. push sends the received-message broadcast through the application and
 * idles the main looper, so receivers and the UI updates they post run before the assertions.
 * Notifications are read from the shadowed NotificationManager. The wealth row's red point is read
 * straight from MyMessageActivity's adapter at position 1.
 */
package com.velritia.microstore.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.velritia.microstore.R;
import com.velritia.microstore.ServerTestCase;
import com.velritia.microstore.activity.LauncherActivity;
import com.velritia.microstore.activity.MainActivity;
import com.velritia.microstore.activity.MyMessageActivity;
import com.velritia.microstore.activity.TestActivity;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshListView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A custom push sets its flag, shows a notification and lights the dots; opening a notification. */
public class PushTest extends ServerTestCase {

    static void push(String message, String extras) {
        // extras is a JSON string. Passing null leaves EXTRA_EXTRA out, the case where no
        // notification is expected.
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, message);
        if (extras != null) {
            intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Without idling, the posted updates would still be queued when the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static View wealthDot(MyMessageActivity messages) {
        ListView list = ((PullToRefreshListView) messages.findViewById(R.id.message_list)).getRefreshableView();
        // Position 1 is the wealth category row, as in MessagesTest.
        return list.getAdapter().getView(1, null, list).findViewById(R.id.img_red_point);
    }

    @Test
    public void customMessageSetsFlagShowsNotificationAndLightsTheDots() throws Exception {
        signIn("13800000001");
        // Turning off the update prompt keeps a dialog from covering MainActivity.
        AppPreferences.getInstance().putBoolean("is_first_to_show_update", false);
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("type", 2));
        final MyMessageActivity messages = launch(MyMessageActivity.class, new Intent());
        final View mainDot = main.findViewById(R.id.new_mag_my_count);
        View dashboardDot = main.findViewById(R.id.view_comp_right_image_text_btn_img);
        // Waits for the list to load with the wealth point off, so a later VISIBLE can only come
        // from the push.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return messages.findViewById(R.id.message_list) != null && wealthDot(messages) != null
                        && wealthDot(messages).getVisibility() == View.GONE;
            }
        });
        assertEquals(View.GONE, mainDot.getVisibility());
        assertEquals(View.GONE, dashboardDot.getVisibility());

        push("无附加信息", null);
        // A message without extras posts no notification and leaves the flag clear.
        assertEquals(0, shadowOf(notifications()).size());
        assertFalse(AppPreferences.getInstance().getBoolean("is_my_wealth_message", false));

        // cate_id 6 in the extras sets the wealth flag. The notification is then found under id 6,
        // the same number as cate_id.
        push("您有5.00元佣金已入账", "{\"id\":\"900\",\"cate_id\":\"6\"}");
        assertTrue(AppPreferences.getInstance().getBoolean("is_my_wealth_message", false));
        Notification notification = shadowOf(notifications()).getNotification(6);
        assertEquals("您有5.00元佣金已入账", shadowOf(notification).getContentText().toString());
        // One push lights both main-screen dots at once.
        assertEquals(View.VISIBLE, mainDot.getVisibility());
        assertEquals(View.VISIBLE, dashboardDot.getVisibility());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return wealthDot(messages).getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void notificationWithNoRunningTaskOpensTheLauncher() {
        // No activity is launched in this test, so the notification's PendingIntent targets
        // LauncherActivity.
        push("您有5.00元佣金已入账", "{\"id\":\"900\",\"cate_id\":\"6\"}");
        Intent opened = shadowOf(shadowOf(notifications()).getNotification(6).contentIntent).getSavedIntent();
        assertEquals(LauncherActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void openedNotificationStartsTestActivityWithThePushExtras() {
        Application app = RuntimeEnvironment.getApplication();
        // A notification-opened broadcast carrying only an alert text starts TestActivity and
        // passes the alert through.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_ALERT, "您有一条新的消息"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("您有一条新的消息", started.getStringExtra(JPushInterface.EXTRA_ALERT));
        // Cleared first, so the assertion below shows that TestActivity sets it.
        AppPreferences.getInstance().putBoolean("is_foreground", false);
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class, started).setup();
        // TestActivity finishes itself during setup, after marking the app as in the foreground.
        assertTrue(controller.get().isFinishing());
        assertTrue(AppPreferences.getInstance().getBoolean("is_foreground", false));
    }
}
