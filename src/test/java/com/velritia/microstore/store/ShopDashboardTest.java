/*
 * Tests MainActivity's first tab, the shop dashboard, against figures from the /v3/app/index call.
 * openMain launches it and waits until the order total matches the server. The tests then compare
 * each figure view with its server field, tap every tile and check which screen starts. They
 * reload the balance only for result code 511 from the withdrawal screen and check the message dot
 * against preferences, resume and MessageDotEvent. The main looper is idled by hand wherever the
 * screen posts delayed work.
 */
package com.velritia.microstore.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.velritia.microstore.R;
import com.velritia.microstore.ServerTestCase;
import com.velritia.microstore.activity.CommissionDetailActivity;
import com.velritia.microstore.activity.DistributionGroupActivity;
import com.velritia.microstore.activity.FanGroupActivity;
import com.velritia.microstore.activity.MainActivity;
import com.velritia.microstore.activity.MineCenterActivity;
import com.velritia.microstore.activity.MyMessageActivity;
import com.velritia.microstore.activity.MyOrdersActivity;
import com.velritia.microstore.activity.MyStoresActivity;
import com.velritia.microstore.activity.MyWithDrawActivity;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.event.MessageDotEvent;

import de.greenrobot.event.EventBus;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The shop dashboard, MainActivity's first tab (MicShopFragment). */
public class ShopDashboardTest extends ServerTestCase {

    /**
     * FIGURES[i] names the server field shown in FIGURE_VIEWS[i], so the two arrays must keep the
     * same length and order.
     */
    static final String[] FIGURES = {"order_total", "shop_total", "group_total", "visit_total", "notice_total",
            "available_balance", "yesterday_income", "senven_income"};
    static final int[] FIGURE_VIEWS = {R.id.order_total, R.id.shop_total, R.id.group_total, R.id.visit_total,
            R.id.notice_total, R.id.available_balance, R.id.yesterday_income, R.id.seven_day_income};

    static MainActivity openMain(String token) throws Exception {
        // type 2 is the extra these tests use to open the dashboard; waiting for the order total
        // confirms the first load finished.
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("type", 2));
        String orders = post("/v3/app/index", "token", token).getAsJsonObject("result").get("order_total").getAsString();
        waitForText(main, R.id.order_total, orders);
        return main;
    }

    @Test
    public void dashboardShowsServerFiguresAndOpensItsScreens() throws Exception {
        String token = signIn("13800000001");
        MainActivity main = openMain(token);
        JsonObject stat = post("/v3/app/index", "token", token).getAsJsonObject("result");
        for (int i = 0; i < FIGURES.length; i++) {
            // The field name is the assertion message, so a failure says which figure differs.
            assertEquals(FIGURES[i], stat.get(FIGURES[i]).getAsString(), text(main, FIGURE_VIEWS[i]));
        }
        // total_income is checked only after 2.5 seconds of main-looper time, so work the screen
        // posts with a delay has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(stat.get("total_income").getAsString(), text(main, R.id.total_income));
        int[] tiles = {R.id.micshop_avatar, R.id.withdrawal_layout, R.id.stores_layout, R.id.orders_layout,
                R.id.message_layout, R.id.distribution_layout, R.id.layout_fan_group, R.id.commission_layout};
        Class<?>[] screens = {MineCenterActivity.class, MyWithDrawActivity.class, MyStoresActivity.class,
                MyOrdersActivity.class, MyMessageActivity.class, DistributionGroupActivity.class, FanGroupActivity.class,
                CommissionDetailActivity.class};
        // a tap on the words 我的消息 reaches their tile
        View words = main.findViewById(R.id.right_top_img);
        // x and y are the centre of the 我的消息 words in their parent's coordinates, sent to the
        // message tile as a down then an up 50 ms later.
        float x = words.getLeft() + words.getWidth() / 2f, y = words.getTop() + words.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View tile = main.findViewById(R.id.message_layout);
        tile.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling lets the click posted by the touch run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyMessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            // tiles[i] must start screens[i]; each read consumes the intent, so a tile that starts
            // nothing fails here.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void balanceReloadsWhenWithdrawalScreenReturns511() throws Exception {
        String token = signIn("13800000001");
        MainActivity main = openMain(token);
        main.findViewById(R.id.withdrawal_layout).performClick();
        ShadowActivity.IntentForResult withdraw = shadowOf(main).getNextStartedActivityForResult();
        // A withdrawal of 10 is made on the server, so the freshly read balance differs from the
        // one on screen.
        post("/pay/withdraw", "token", token, "amount", "10", "type", "1");
        String balance = post("/v3/app/index", "token", token).getAsJsonObject("result").get("available_balance").getAsString();
        shadowOf(main).receiveResult(withdraw.intent, 0, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Result code 0 does not reload: after 500 ms the old balance is still shown.
        assertNotEquals(balance, text(main, R.id.available_balance));
        shadowOf(main).receiveResult(withdraw.intent, 511, null);
        // Result code 511 makes the dashboard reload and show the new balance.
        waitForText(main, R.id.available_balance, balance);
    }

    @Test
    public void messageDotFollowsPrefsOnResumeAndEvents() throws Exception {
        String token = signIn("13800000001");
        AppPreferences.getInstance().putBoolean("is_show_red_dot", true);
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 2)).setup();
        MainActivity main = controller.get();
        View icon = main.findViewById(R.id.view_comp_right_image_text_btn_img);
        assertEquals(View.VISIBLE, main.findViewById(R.id.small_red_dot).getVisibility());
        assertEquals(View.GONE, icon.getVisibility());
        // A MessageDotEvent shows the icon at once, and the next resume hides it again from
        // preferences.
        EventBus.getDefault().post(new MessageDotEvent("", true));
        assertEquals(View.VISIBLE, icon.getVisibility());
        controller.pause().resume();
        assertEquals(View.GONE, icon.getVisibility());
        AppPreferences.getInstance().putBoolean("is_market_material_message", true);
        AppPreferences.getInstance().putBoolean("is_show_red_dot", false);
        // With is_market_material_message true and is_show_red_dot false, resume shows the icon
        // and hides the small red dot.
        controller.pause().resume();
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.small_red_dot).getVisibility());
    }
}
