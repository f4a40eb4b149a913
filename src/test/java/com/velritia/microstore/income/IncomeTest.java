/*
 * Checks the income statistics screen, the month-by-month commission screen and its shop share
 * popup against the backend server. List, row, item, popup and looper helpers come from Views
 * through a static import. Each test signs in as a seeded account. Expected values come either
 * from the seed or from the same endpoints the screens call, posted directly, so assertions follow
 * whatever the server holds.
 */
package com.velritia.microstore.income;

import static com.velritia.microstore.income.Views.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.JsonObject;
import com.velritia.microstore.R;
import com.velritia.microstore.ServerTestCase;
import com.velritia.microstore.activity.CommissionDetailActivity;
import com.velritia.microstore.activity.GetOutBalanceActivity;
import com.velritia.microstore.activity.IncomeStatActivity;
import com.velritia.microstore.model.BrokerageItem;
import com.velritia.microstore.model.IncomeEntity;
import com.velritia.microstore.util.DataCache;

import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Income statistics of a shop, commission by month and the share popup. */
public class IncomeTest extends ServerTestCase {

    /**
     * Blocks until the list's data row count, as counted by the rows helper, equals rows.
     */
    private static void waitRows(final ListView list, final int rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list) == rows;
            }
        });
    }

    /** The extras IncomeStatActivity reads, filled from the shop's info as the server gives it. */
    private static Intent shopIncomeIntent(String token) throws Exception {
        // Maps the server's field names to the extra keys the screen reads: total_brokerage
        // becomes total_commission and phone becomes phone_number.
        JsonObject shop = post("/shop/get-shop-info", "token", token, "shop_id", "101").getAsJsonObject("result");
        return new Intent().putExtra("shop_id", "101").putExtra("total_commission", shop.get("total_brokerage").getAsString())
                .putExtra("nick_name", shop.get("nick_name").getAsString())
                .putExtra("create_time", shop.get("create_time").getAsString())
                .putExtra("phone_number", shop.get("phone").getAsString());
    }

    @Test
    public void incomeStatisticsListShopThenItsMembers() throws Exception {
        Intent intent = shopIncomeIntent(signIn("13800000001"));
        Activity screen = launch(IncomeStatActivity.class, intent);
        ListView list = list(screen, R.id.income_stat_list);
        // The five rows are two section headings, each followed by its members.
        waitRows(list, 5);
        assertEquals("138.5500", text(screen, R.id.total_income));
        String[] names = {"一级分销", "小薇", "二级分销", "林小溪", "周可"};
        for (int i = 0; i < names.length; i++) {
            IncomeEntity row = item(list, i);
            // Positions 0 and 2 are headings read through getTitle; position 4 is odd-free but
            // past 3, so it is a member read through getName like 1 and 3.
            assertEquals(names[i], i % 2 == 0 && i < 3 ? row.getTitle() : row.getName());
        }
        assertEquals("13800000001", ((IncomeEntity) item(list, 1)).getPhone());
    }

    @Test
    public void incomeStatisticsReloadOnceTheNetworkIsBack() throws Exception {
        Intent intent = shopIncomeIntent(signIn("13800000001"));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is kept so it can be restored after the screen has been launched
        // with no active network.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity screen = launch(IncomeStatActivity.class, intent);
        View offline = screen.findViewById(R.id.no_network_layout);
        screen.findViewById(R.id.network_reload_button).performClick();
        // Lets the reload click's posted work run, so the still-offline state is checked after the
        // screen had its chance to react.
        idle();
        assertEquals(View.VISIBLE, offline.getVisibility());
        assertEquals(0, rows(list(screen, R.id.income_stat_list)));
        shadowOf(cm).setActiveNetworkInfo(online);
        screen.findViewById(R.id.network_reload_button).performClick();
        // Once the network info is back, the same reload button fetches the list and the offline
        // layout is hidden.
        waitRows(list(screen, R.id.income_stat_list), 5);
        assertEquals(View.GONE, offline.getVisibility());
    }

    @Test
    public void commissionByMonthFromTheCurrentMonthBack() throws Exception {
        String token = signIn("13800000001");
        // MicShopFragment opens it with a plain intent
        ActivityController<CommissionDetailActivity> controller =
                Robolectric.buildActivity(CommissionDetailActivity.class, new Intent()).setup();
        Activity screen = controller.get();
        final Gallery months = (Gallery) screen.findViewById(R.id.commission_menue_2);
        final ListView list = list(screen, R.id.commission_detail_list);
        // The month Gallery and the first month's rows load separately, so both are waited for.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return months.getCount() == 3 && rows(list) > 0;
            }
        });
        Calendar now = Calendar.getInstance();
        BrokerageItem current = (BrokerageItem) months.getSelectedItem();
        // The current month is the last of the three entries and is selected on open.
        assertEquals(2, months.getSelectedItemPosition());
        // Compares months as year * 12 + month. Calendar.MONTH is zero-based, so 1 is added to
        // match the item's one-based month.
        assertEquals(now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1, current.getYear() * 12 + current.getMonth());
        assertEquals("截止昨日佣金", text(screen, R.id.commission_summary_text));
        // The row count must match the server's page 1 list for that month.
        assertEquals(monthRecords(token, current), rows(list));

        months.setSelection(0);
        BrokerageItem first = (BrokerageItem) months.getItemAtPosition(0);
        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, hence getMonth() - 1. getActualMaximum then gives the
        // last day, so month 2 of a non-leap year ends the text with "2.1-2.28）".
        c.set(first.getYear(), first.getMonth() - 1, 1);
        int m = first.getMonth();
        waitForText(screen, R.id.commission_summary_text,
                first.getYear() + "-" + m + "月佣金（" + m + ".1-" + m + "." + c.getActualMaximum(Calendar.DATE) + "）");
        waitRows(list, monthRecords(token, first));
        screen.findViewById(R.id.commission_detail_title).findViewById(R.id.right_layout).performClick();
        assertEquals(GetOutBalanceActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Each viewed month is cached under its own key. After destroy, none of the three keys
        // ending 10, 11 and 12 remain.
        DataCache cache = DataCache.getInstance(screen);
        assertNotNull(cache.getObject("BrokerListResponseuser_10"));
        assertNotNull(cache.getObject("BrokerListResponseuser_12"));
        controller.pause().stop().destroy();
        for (int i = 0; i < 3; i++) {
            assertNull(cache.getObject("BrokerListResponseuser_1" + i));
        }
    }

    private static int monthRecords(String token, BrokerageItem month) throws Exception {
        // Only page 1 is fetched, so this counts at most one page of records.
        return post("/v3/brokerage/list", "token", token, "page", "1", "month", "" + month.getMonth(), "year",
                "" + month.getYear()).getAsJsonObject("result").getAsJsonArray("list").size();
    }

    /** Signs in, opens the commission screen and taps its share button once it shows. */
    private static Activity openShare(String phone) throws Exception {
        signIn(phone);
        Activity screen = launch(CommissionDetailActivity.class, new Intent());
        final View share = screen.findViewById(R.id.commission_share_btn);
        // The share button shows only after the screen's data arrives, so the test waits before
        // clicking it.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return share.getVisibility() == View.VISIBLE;
            }
        });
        share.performClick();
        return screen;
    }

    @Test
    public void emptyMonthSharesTheFirstShop() throws Exception {
        // This account has no records in the current month, and its popup lists a single shop.
        Activity screen = openShare("13800000005");
        final PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        TextView title = (TextView) screen.findViewById(R.id.title_textview);
        assertEquals("店铺分享", title.getText().toString());
        final ListView shops = list(popup.getContentView().findViewById(R.id.commission_detail_list));
        waitRows(shops, 1);
        popup.getContentView().findViewById(R.id.share_temp_wechat).performClick();
        // ShareSDK keeps every share in order, so the last entry is the one this click made.
        Platform.ShareParams shared = ShareSDK.getShares().get(ShareSDK.getShares().size() - 1);
        assertEquals(Wechat.NAME, shared.getPlatform());
        assertEquals("小溪茶铺", shared.getTitle());
        assertTrue(shared.getUrl().contains("301"));
        // A successful share closes the popup and restores the screen's title.
        assertFalse(popup.isShowing());
        assertEquals("佣金明细", title.getText().toString());
    }

    @Test
    public void laterPagesOfShopsShowInTheSharePopup() throws Exception {
        openShare("13800000008");
        View pullList = popup().getContentView().findViewById(R.id.commission_detail_list);
        ListView shops = list(pullList);
        // The first page stops at 10 shops, and pulling up loads an 11th.
        waitRows(shops, 10);
        pull(pullList, false);
        waitRows(shops, 11);
        // the list was told of its new rows
        assertEquals(shops.getAdapter().getCount(), shops.getCount());
    }

    @Test
    public void shareWithoutShopsAsksForOne() throws Exception {
        // This account has no shops. idle runs pending work so the popup has finished loading
        // before the click.
        openShare("13800000002");
        idle();
        popup().getContentView().findViewById(R.id.share_temp_wechat_moments).performClick();
        assertEquals("请选择要分享的店铺", ShadowToast.getTextOfLatestToast());
        // The share is refused with a toast and the popup stays open so a shop can be chosen.
        assertTrue(popup().isShowing());
    }
}
