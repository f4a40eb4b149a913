/*
 * Robolectric tests of the shop screens against the test server: MyStoresActivity's list and
 * sorting, MyStoreDetailActivity's rows, sharing and back results, and ScreenShopActivity's shop
 * filter. Helpers unwrap the pull-to-refresh lists, build rows from adapters and click rows
 * through performItemClick with the adapter's id, while started reads the class of the next
 * started activity. Expected values are fetched from the server with post and compared with what
 * the screens show, so the tests follow the seed data rather than fixed figures where they can.
 * Two tests point microstore.server at an unreachable port to exercise the offline paths.
 */
package com.velritia.microstore.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.JsonObject;
import com.velritia.microstore.R;
import com.velritia.microstore.ServerTestCase;
import com.velritia.microstore.activity.DistributionGroupActivity;
import com.velritia.microstore.activity.MyStoreDetailActivity;
import com.velritia.microstore.activity.MyStoresActivity;
import com.velritia.microstore.activity.ScreenShopActivity;
import com.velritia.microstore.activity.StoreOrdersActivity;
import com.velritia.microstore.activity.WebViewDetailActivity;
import com.velritia.microstore.model2.InviteShopFilterEvent;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshListView;
import com.velritia.microstore.model2.ShopFilterSelections;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My shops, a shop's home and the shop filter. */
public class MyShopsTest extends ServerTestCase {

    static ListView list(Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /**
     * Builds a new row on each call, with no convertView, so it shows the adapter's current data.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static void tapRow(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        // Passing the adapter's own item id mimics a real tap, so listeners that read the id get
        // the real value.
        list.performItemClick(row(list, position), position, adapter.getItemId(position));
    }

    static String rowText(ListView list, int position, int id) {
        return text(row(list, position), id);
    }

    static void waitForRows(final ListView list, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter is null until the list has data, hence the null check. The count
                // must match exactly.
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
    }

    static String started(Activity activity) {
        // Takes the queued start off the shadow's queue, so each call sees the next one.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void shopsListOpensShopHomeAndItsScreens() throws Exception {
        String token = signIn("13800000001");
        MyStoresActivity stores = launch(MyStoresActivity.class, new Intent());
        ListView list = list(stores, R.id.store_listview);
        // Row 1 holds the sort button and row 2 shows the first shop, here shop 101.
        waitForRows(list, 4);
        assertEquals("山野良品", rowText(list, 2, R.id.myshop_item_name_text));
        tapRow(list, 2);
        ShadowActivity.IntentForResult detail = shadowOf(stores).getNextStartedActivityForResult();
        // The detail screen is started for a result with request code 500. Its 501 result is used
        // in shopHomeSharesAndItsBackClosesTheList.
        assertEquals(500, detail.requestCode);
        assertEquals("101", detail.intent.getStringExtra("shop_id"));
        MyStoreDetailActivity home = launch(MyStoreDetailActivity.class, detail.intent);
        ListView rows = list(home, R.id.store_listview);
        // The shop home shows six rows. The expected values come from the server's own shop info.
        waitForRows(rows, 6);
        JsonObject shop = post("/shop/get-shop-info", "token", token, "shop_id", "101").getAsJsonObject("result");
        assertEquals(shop.get("total_brokerage").getAsString(), text(home, R.id.total_money));
        assertEquals(shop.get("leader_level").getAsString(), text(home, R.id.leader_level_text));
        // Rows 2 and 3 show the partner and fans counts with a suffix appended.
        assertEquals(shop.get("partner").getAsString() + "人", rowText(rows, 2, R.id.tv_item_my_store_num));
        assertEquals(shop.get("fans").getAsString() + "人", rowText(rows, 3, R.id.tv_item_my_store_num));
        tapRow(rows, 2);
        assertEquals(DistributionGroupActivity.class.getName(), started(home));
        // Row 4 starts StoreOrdersActivity for a result and passes the shop id on. Row 5 opens the
        // shop's index page in a web view.
        tapRow(rows, 4);
        ShadowActivity.IntentForResult orders = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(StoreOrdersActivity.class.getName(), orders.intent.getComponent().getClassName());
        assertEquals("101", orders.intent.getStringExtra("shop_id"));
        tapRow(rows, 5);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewDetailActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(shop.get("shop_index_url").getAsString(), web.getStringExtra("share_url"));
    }

    @Test
    public void sortButtonsReorderTheList() throws Exception {
        String token = signIn("13800000001");
        MyStoresActivity stores = launch(MyStoresActivity.class, new Intent());
        ListView list = list(stores, R.id.store_listview);
        waitForRows(list, 4);
        View commission = row(list, 1).findViewById(R.id.total_commission_btn);
        // Each step pairs the sort parameter sent to the server with the button that should send
        // it: commission pressed twice moves its value from 1 to 2, then the distributor button is
        // pressed.
        String[][] steps = {{"commission_sort", "1"}, {"commission_sort", "2"}, {"distributor_sort", "1"}};
        View[] buttons = {commission, commission, stores.findViewById(R.id.distributor_btn_bottom)};
        List<String> firsts = new ArrayList<String>();
        for (int i = 0; i < steps.length; i++) {
            // The expected first shop is asked from the server with the same parameters, so the
            // test holds whatever order the seed gives.
            String first = post("/shop/get-my-shop-list", "token", token, steps[i][0], steps[i][1])
                    .getAsJsonObject("result").getAsJsonArray("list").get(0).getAsJsonObject().get("supplier_shop_name").getAsString();
            firsts.add(first);
            buttons[i].performClick();
            waitForFirstRow(list, first);
        }
        // Exactly two distinct first names among three steps shows that the clicks really changed
        // the order.
        assertEquals(2, new HashSet<String>(firsts).size());
    }

    static void waitForFirstRow(final ListView list, final String name) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Also waits for any loading dialog to close, so row 2, the first shop row, is
                // read after the list has been replaced.
                return (dialog == null || !dialog.isShowing()) && name.equals(rowText(list, 2, R.id.myshop_item_name_text));
            }
        });
    }

    @Test
    public void shopHomeSharesAndItsBackClosesTheList() throws Exception {
        signIn("13800000001");
        MyStoresActivity stores = launch(MyStoresActivity.class, new Intent());
        MyStoreDetailActivity home = launch(MyStoreDetailActivity.class,
                new Intent().putExtra("shop_id", "101").putExtra("shop_name", "山野良品"));
        waitForRows(list(home, R.id.store_listview), 6);
        // Cleared first, so index 0 is the share made by this click.
        ShareSDK.getShares().clear();
        home.findViewById(R.id.share_layout).performClick();
        Platform.ShareParams share = ShareSDK.getShares().get(0);
        assertEquals("小薇的山货铺", share.getTitle());
        assertEquals("这是我的小店", share.getText());
        home.findViewById(R.id.back_layout).performClick();
        // Back from the shop home sets result 501.
        assertEquals(501, shadowOf(home).getResultCode());
        waitForRows(list(stores, R.id.store_listview), 4);
        tapRow(list(stores, R.id.store_listview), 2);
        // Delivering that 501 result to the list screen makes it finish as well.
        shadowOf(stores).receiveResult(shadowOf(stores).getNextStartedActivity(), 501, new Intent());
        assertTrue(stores.isFinishing());
        // When the home is opened from an order, the close button starts MyStoresActivity and
        // finishes the home screen.
        MyStoreDetailActivity fromOrder = launch(MyStoreDetailActivity.class,
                new Intent().putExtra("shop_id", "101").putExtra("isFromMyOrder", true));
        fromOrder.findViewById(R.id.close_btn).performClick();
        assertEquals(MyStoresActivity.class.getName(), started(fromOrder));
        assertTrue(fromOrder.isFinishing());
    }

    /**
     * EventBus subscriber: onEvent records each posted filter value in order.
     */
    public static class Filters {
        final List<String> posted = new ArrayList<String>();

        public void onEvent(InviteShopFilterEvent event) {
            posted.add(event.getValue());
        }
    }

    @Test
    public void shopFilterPostsTheChosenShops() throws Exception {
        signIn("13800000001");
        // The invite selection is a shared singleton. Clearing it keeps choices from earlier tests
        // from leaking in.
        ShopFilterSelections.getInstance().getInviteSelection().clear();
        Filters filters = new Filters();
        EventBus.getDefault().register(filters);
        Intent intent = new Intent().putExtra("Tag", "Invite");
        ScreenShopActivity screen = launch(ScreenShopActivity.class, intent);
        ListView list = list(screen, R.id.shop_list);
        waitForRows(list, 3);
        // Tapping row 2 selects the first shop, id 102.
        tapRow(list, 2);
        assertTrue(row(list, 2).findViewById(R.id.shopselect_item_name_check).isSelected());
        screen.findViewById(R.id.right_layout).performClick();
        assertTrue(screen.isFinishing());
        ScreenShopActivity again = launch(ScreenShopActivity.class, intent);
        waitForRows(list(again, R.id.shop_list), 3);
        again.findViewById(R.id.select_all_layout).performClick();
        again.findViewById(R.id.right_layout).performClick();
        EventBus.getDefault().unregister(filters);
        // Two events arrive: the first carries 102, and the second, after select all, carries an
        // empty string, which prints as "[102, ]".
        assertEquals("[102, ]", filters.posted.toString());
    }

    @Test
    public void pullUpThatFailsOfflineAsksForTheSamePageAgain() throws Exception {
        // the seed gives this user eleven shops: a full first page and one more
        signIn("13800000008");
        ScreenShopActivity screen = launch(ScreenShopActivity.class, new Intent().putExtra("Tag", "Invite"));
        ListView list = list(screen, R.id.shop_list);
        waitForRows(list, 11);
        // The pull-up fails with the network message. The next pull must ask for the same page, so
        // the count grows by exactly one row.
        pullUpOffline(screen.findViewById(R.id.shop_list), "请检查您的网络设置...");
        pull(screen.findViewById(R.id.shop_list), false);
        waitForRows(list, 12);
    }

    @Test
    public void unreachableServerShowsNoNetworkAndRetryLoads() throws Exception {
        signIn("13800000001");
        String server = System.getProperty("microstore.server");
        // Port 1 on loopback makes every request fail, so the screen shows its no-network layout
        // and toast.
        System.setProperty("microstore.server", "http://127.0.0.1:1");
        final MyStoresActivity stores = launch(MyStoresActivity.class, new Intent());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return stores.findViewById(R.id.no_network_layout).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("网络断开，请检查您的网络设置...", ShadowToast.getTextOfLatestToast());
        // The saved address is put back before retrying, so the retry reaches the server and loads
        // the four rows.
        System.setProperty("microstore.server", server);
        stores.findViewById(R.id.retry_layout).performClick();
        waitForRows(list(stores, R.id.store_listview), 4);
    }
}
