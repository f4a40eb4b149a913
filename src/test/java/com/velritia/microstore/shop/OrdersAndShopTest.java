/*
 * Tests the buyer's order tabs, the web order page, the supplier shop page and the category
 * screens against the backend server. The suite first restarts the server on an enlarged seed, so
 * paging has enough data. The seed gains seven orders copied from the first seed order and ten
 * goods copied from the first seed goods. The helpers find pager pages by the FragmentPagerAdapter
 * tag android:switcher:<pager id>:<position> and host bare fragments in a plain FragmentActivity.
 * Each test signs in, drives clicks or scroll and pull events, and polls with waitFor until list
 * counts or texts match.
 */
package com.velritia.microstore.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velritia.microstore.R;
import com.velritia.microstore.ServerTestCase;
import com.velritia.microstore.activity.MyOrdersActivity;
import com.velritia.microstore.activity.ShopDetailActivity;
import com.velritia.microstore.activity.StoreOrderDetailActivity;
import com.velritia.microstore.activity.WebViewOrderActivity;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.fragment.BrandFragment;
import com.velritia.microstore.fragment.CategoryFragment;
import com.velritia.microstore.fragment.TabFragment;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshExpandableListView;
import com.velritia.microstore.shizhefei.fragment.LazyFragment;
import com.velritia.microstore.shizhefei.view.indicator.ScrollIndicatorView;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.views.LoadMoreListView;
import com.velritia.microstore.web.JsBridge;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

public class OrdersAndShopTest extends ServerTestCase {

    /** Restarts the server on a seed with seven more of today's orders in shop 101 and ten more goods of supplier 3. */
    @BeforeClass
    public static void moreOrdersAndGoods() throws Exception {
        // The seed file is read as UTF-8 text and parsed into a mutable tree, so entries can be
        // appended before it is written back.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/seed.json")
                .toPath()), "UTF-8")).getAsJsonObject();
        JsonArray orders = seed.getAsJsonArray("orders"), goods = seed.getAsJsonArray("goods");
        for (int i = 0; i < 10; i++) {
            // deepCopy keeps each added entry independent of the first seed entry and of the other
            // copies.
            JsonObject o = orders.get(0).getAsJsonObject().deepCopy();
            o.addProperty("id", 90 + i);
            // Order numbers become 2024060100090 through 2024060100096 for the kept copies,
            // following the ids 90 to 96.
            o.addProperty("order_no", "20240601000" + (90 + i));
            o.addProperty("create_time", "@0");
            // Only the first seven order copies (i = 0 to 6) are added, while all ten goods copies
            // are added with ids 90 to 99.
            if (i < 7) orders.add(o);
            JsonObject g = goods.get(0).getAsJsonObject().deepCopy();
            g.addProperty("id", 90 + i);
            goods.add(g);
        }
        // The enlarged seed is written to a temp file that the JVM deletes on exit.
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes("UTF-8"));
        // The running server is stopped before a new one is started. It reads backend.seed at
        // start, so the property is set just for that call and cleared right after.
        server.stop();
        System.setProperty("backend.seed", file.getPath());
        // Port 0 lets the new server take any free port, which is why microstore.server is reset
        // to the new base() afterwards.
        server = BackendServer.start(0);
        System.clearProperty("backend.seed");
        System.setProperty("microstore.server", base());
    }

    /**
     * Returns null while the pager page at that position, or its pull-to-refresh list, has not
     * been created, so waitForGroups keeps polling instead of failing.
     */
    static ExpandableListView tab(MyOrdersActivity activity, int position) {
        LazyFragment page = (LazyFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        View list = page == null ? null : page.findViewById(R.id.pullrefreshexpandablelistview);
        return list == null ? null : ((PullToRefreshExpandableListView) list).getRefreshableView();
    }

    /** Waits until the tab shows that many day groups holding that many orders. */
    static void waitForGroups(final MyOrdersActivity activity, final int position, final int groups, final int orders)
            throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ExpandableListView list = tab(activity, position);
                // The group count is checked first so the child loop never asks for a group the
                // adapter doesn't have.
                if (list == null || list.getExpandableListAdapter().getGroupCount() != groups) return false;
                int n = 0;
                // Orders are counted as the sum of children over all groups; for example, one day
                // group of 6 orders passes groups = 1, orders = 6.
                for (int i = 0; i < groups; i++) n += list.getExpandableListAdapter().getChildrenCount(i);
                return n == orders;
            }
        });
    }

    @Test
    public void myOrdersTabsAndDetail() throws Exception {
        signIn("13800000001");
        MyOrdersActivity orders = launch(MyOrdersActivity.class, new Intent());
        // Tab 0 is expected to show the signed-in buyer's orders as one day group of six; the
        // indicator's third item then switches to tab 2, which holds one group with one order.
        waitForGroups(orders, 0, 1, 6);
        ((ScrollIndicatorView) orders.findViewById(R.id.indicator_view)).getItemView(2).performClick();
        waitForGroups(orders, 2, 1, 1);
        ExpandableListView list = tab(orders, 2);
        // A child row view is built straight from the adapter, so its texts and click listener can
        // be used without a real layout pass.
        View row = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        assertEquals("订单号：2024050600084", text(row, R.id.tv_item_orders_orderno));
        row.findViewById(R.id.ll_item_orders).performClick();
        // The row click starts the store order detail directly; order_id and type are passed as
        // strings, hence the string compares.
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(StoreOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("84", detail.getStringExtra("order_id"));
        assertEquals("3", detail.getStringExtra("type"));
        assertTrue(detail.getBooleanExtra("isFromMyOrder", false));
    }

    @Test
    public void moreOrdersThenRefreshKeepsOnlyTheFirstPage() throws Exception {
        signIn("13800000001");
        MyOrdersActivity orders = launch(MyOrdersActivity.class, new Intent());
        waitForGroups(orders, 0, 1, 6);
        // The pull-to-refresh wrapper is the expandable list's parent, and pull events go to it.
        View pullView = (View) tab(orders, 0).getParent();
        pull(pullView, false);
        // The first pull adds the next page: the seven extra orders bring the tab to 3 day groups
        // and 9 orders in all.
        waitForGroups(orders, 0, 3, 9);
        pull(pullView, true);
        // After the second pull the tab is back to 1 group of 6, the first page only, so the
        // refresh replaces the loaded pages instead of appending to them.
        waitForGroups(orders, 0, 1, 6);
    }

    @Test
    public void orderPagePaysTitlesAndGoesBack() throws Exception {
        String token = signIn("13800000005");
        // The order page url comes from the user index response, and CommonUtils.buildLoginUrl
        // wraps it before it is passed to the web screen.
        String orderUrl = post("/v3/user/index", "token", token).getAsJsonObject("result").get("my_order_url").getAsString();
        WebViewOrderActivity page = launch(WebViewOrderActivity.class, new Intent().putExtra("title", "我的订单")
                .putExtra("url", CommonUtils.buildLoginUrl(orderUrl)).putExtra("isFromMyOrder", true));
        assertEquals(View.GONE, page.findViewById(R.id.share).getVisibility());
        // The bridge object is fetched from the shadow under the name WebviewContainer and called
        // the way page script would call it, here with a title change to 订单.
        WebView web = (WebView) page.findViewById(R.id.myWebView);
        ((JsBridge) shadowOf(web).getJavascriptInterface("WebviewContainer")).callAppFunc("fanShare_chgPageTitle?title=订单");
        assertEquals("订单", text(page, R.id.title));
        // A buy url is fed through the WebViewClient as if the page navigated to it. The screen is
        // expected to start the WeChat pay entry, send a PayReq and store the id query value as
        // ddc.orderNo.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://mobile.shop.example/buy/index?id=2024050600084");
        Intent pay = waitForStarted(page);
        assertEquals("com.velritia.microstore.wxapi.WXPayEntryActivity", pay.getComponent().getClassName());
        assertTrue(WXAPIFactory.getLastReq() instanceof PayReq);
        assertEquals("2024050600084", AppPreferences.getInstance().getString("ddc.orderNo", ""));
        // The back button on this page finishes the activity.
        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());
    }

    static FragmentActivity host(Fragment fragment) {
        // setup() runs the activity through create, start and resume, so it has a content view to
        // add the fragment to.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // Running the pending transaction at once means the fragment's view exists when this
        // returns, which callers read straight away.
        host.getSupportFragmentManager().executePendingTransactions();
        return host;
    }

    @Test
    public void supplierShopFromBrandList() throws Exception {
        signIn("13800000001");
        FragmentActivity host = host(new BrandFragment());
        final ListView brands = (ListView) host.findViewById(R.id.lst_shops);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The seed is expected to give three brands; the adapter can be null until the
                // first load finishes.
                return brands.getAdapter() != null && brands.getAdapter().getCount() == 3;
            }
        });
        brands.performItemClick(null, 0, 0);
        // Tapping the first brand starts ShopDetailActivity, which is launched here from the
        // recorded intent.
        ShopDetailActivity shop = launch(ShopDetailActivity.class, shadowOf(host).getNextStartedActivity());
        final LoadMoreListView goods = (LoadMoreListView) shop.findViewById(R.id.list_goods);
        // Position 0 of the goods adapter is the shop header and position 1 the tab row; both are
        // built directly from the adapter.
        View header = goods.getAdapter().getView(0, null, goods), tabs = goods.getAdapter().getView(1, null, goods);
        assertEquals("山野良品", text(header, R.id.shop_name));
        // The count 共12个商品 matches the two-page total that loading more reaches below.
        assertEquals("共12个商品", text(header, R.id.goods_count_total));
        assertEquals("分销商4人", text(header, R.id.agent_count));
        tabs.findViewById(R.id.hot_tab).performClick();
        assertTrue(shop.findViewById(R.id.hot_tab_bottom).isSelected());
        // Choosing the hot tab loads a first page of 10 goods.
        waitForRows(goods, 10);
        // A touch scroll state first, then an onScroll reporting the last three of the total items
        // as visible, imitates a user scrolling to the end. The list is expected to load the
        // remaining goods, 12 in all.
        goods.onScrollStateChanged(goods, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        int total = goods.getAdapter().getCount();
        goods.onScroll(goods, total - 3, 3, total);
        waitForRows(goods, 12);
    }

    static void waitForRows(final ListView list, final int rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Header and footer views are subtracted so only goods rows are counted.
                return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == rows;
            }
        });
    }

    static String label(Fragment page, int row) {
        LinearLayout rows = (LinearLayout) page.getView().findViewById(R.id.layout_content);
        // Each child of layout_content is one second-level category row; its label view holds the
        // name.
        return text(rows.getChildAt(row), R.id.label_category_level_two_item);
    }

    @Test
    public void categoriesAndTabInAPlainHost() throws Exception {
        signIn("13800000001");
        final CategoryFragment categories = new CategoryFragment();
        host(categories);
        final LinearLayout tabs = (LinearLayout) categories.getView().findViewById(R.id.layout_category_container);
        final Callable<Fragment> page = new Callable<Fragment>() {
            public Fragment call() {
                // The visible page is found in the child fragment manager by the pager tag for the
                // ViewPager's current item, so the callable always follows the selected tab.
                return categories.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":"
                        + ((android.support.v4.view.ViewPager) categories.getView().findViewById(R.id.viewPager)).getCurrentItem());
            }
        };
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                Fragment p = page.call();
                // Ready once there are two category tabs and the current page has built its view
                // with two rows; the page or its view can still be null while loading.
                return tabs.getChildCount() == 2 && p != null && p.getView() != null
                        && ((LinearLayout) p.getView().findViewById(R.id.layout_content)).getChildCount() == 2;
            }
        });
        // The first category page's first row is expected to read 茶叶.
        assertEquals("茶叶", label(page.call(), 0));
        // Clicking the second tab swaps the page; the wait then expects one row, 床品, and the tab's
        // text turning rich_red.
        tabs.getChildAt(1).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                Fragment p = page.call();
                return p != null && p.getView() != null
                        && ((LinearLayout) p.getView().findViewById(R.id.layout_content)).getChildCount() == 1;
            }
        });
        assertEquals("床品", label(page.call(), 0));
        assertEquals(categories.getResources().getColor(R.color.rich_red),
                ((TextView) tabs.getChildAt(1).findViewById(R.id.text_category_item)).getCurrentTextColor());
        TabFragment tab = new TabFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("title", "热销");
        // TabFragment takes its title from the title argument, so arguments are set before it is
        // hosted.
        tab.setArguments(args);
        host(tab);
        assertEquals("热销", text(tab.getView(), R.id.tv_title));
    }
}
