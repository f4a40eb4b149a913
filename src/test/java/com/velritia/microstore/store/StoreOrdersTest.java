/*
 * Drives the store orders screen, whose view pager holds one LazyFragment per tab, each wrapping a
 * pull-to-refresh expandable list of day groups with order rows as children. The static helpers
 * find a tab's fragment by its pager tag, build a child row straight from the adapter to read its
 * order number, poll a tab until its group count matches, and click a child the way the list
 * itself would. StoreOrdersPagingTest imports these helpers, so their signatures are shared. The
 * tests follow a tapped order into the detail screen and check the result code it sends back.
 */
package com.velritia.microstore.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.velritia.microstore.R;
import com.velritia.microstore.ServerTestCase;
import com.velritia.microstore.activity.StoreOrderDetailActivity;
import com.velritia.microstore.activity.StoreOrdersActivity;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshExpandableListView;
import com.velritia.microstore.shizhefei.fragment.LazyFragment;
import com.velritia.microstore.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Store orders in three tabs and an order's detail. */
public class StoreOrdersTest extends ServerTestCase {

    static PullToRefreshExpandableListView pullList(StoreOrdersActivity activity, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". A tab that
        // has not been created yet has no fragment under that tag.
        LazyFragment page = (LazyFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        // Returns null while the tab's fragment does not exist, and waitForGroups treats that as
        // not ready yet.
        return page == null ? null : (PullToRefreshExpandableListView) page.findViewById(R.id.pull_refresh_orders);
    }

    static ExpandableListView tab(StoreOrdersActivity activity, int position) {
        // Throws a NullPointerException for a tab that has not been created, so call it only after
        // waitForGroups has passed for that position.
        return pullList(activity, position).getRefreshableView();
    }

    static String orderNo(ExpandableListView list, int group, int child) {
        // Builds a new child view with no convertView, so the row can be read even when its group
        // is collapsed or off screen.
        View row = list.getExpandableListAdapter().getChildView(group, child, false, null, list);
        return text(row, R.id.orderNoText);
    }

    static void waitForGroups(final StoreOrdersActivity activity, final int position, final int groups) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                PullToRefreshExpandableListView list = pullList(activity, position);
                // Keeps polling until the fragment exists and the group count equals the target
                // exactly. A count above the target also keeps waiting.
                return list != null && list.getRefreshableView().getExpandableListAdapter().getGroupCount() == groups;
            }
        });
    }

    static void tapChild(ExpandableListView list, int group, int child) {
        // Turns the group/child pair into the flat position the list decodes in its click
        // handling. With group 0 expanded, its first child is at flat position 1, right after the
        // group header.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(list.getExpandableListAdapter().getChildView(group, child, true, null, list), flat, 0);
    }

    @Test
    public void ordersTabsOpenAnOrdersDetail() throws Exception {
        String token = signIn("13800000001");
        StoreOrdersActivity orders = launch(StoreOrdersActivity.class, new Intent().putExtra("shop_id", "101"));
        waitForGroups(orders, 0, 1);
        assertEquals("订单号：2024050100081", orderNo(tab(orders, 0), 0, 0));
        ((ScrollIndicatorView) orders.findViewById(R.id.indicator_view)).getItemView(2).performClick();
        waitForGroups(orders, 2, 1);
        ExpandableListView third = tab(orders, 2);
        assertEquals("订单号：2024050600084", orderNo(third, 0, 0));
        tapChild(third, 0, 0);
        // This order's row starts the detail screen with a plain startActivity, so the intent is
        // taken from the started-activity queue.
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(StoreOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("type"));
        // Robolectric only records the intent, so the detail screen is launched by hand with it.
        StoreOrderDetailActivity page = launch(StoreOrderDetailActivity.class, detail);
        waitForText(page, R.id.order_no_text, "2024050600084");
        assertEquals("等待买家付款", text(page, R.id.status_text));
        assertEquals("¥ 68.00", text(page, R.id.amount_text));
        assertEquals("¥ 1.36", text(page, R.id.income_text));
        assertEquals("王一小店", text(page, R.id.shop_name_text_alt));
    }

    @Test
    public void directOrderShopRowClosesOrdersWith201AndShippedOrderCountsDown() throws Exception {
        signIn("13800000001");
        StoreOrdersActivity orders = launch(StoreOrdersActivity.class, new Intent().putExtra("shop_id", "102"));
        waitForGroups(orders, 0, 1);
        tapChild(tab(orders, 0), 0, 0);
        // For shop 102 the row uses startActivityForResult, so the request is kept and its result
        // can be fed back to the orders screen later.
        ShadowActivity.IntentForResult asked = shadowOf(orders).getNextStartedActivityForResult();
        StoreOrderDetailActivity page = launch(StoreOrderDetailActivity.class, asked.intent);
        waitForText(page, R.id.status_text, "卖家已发货");
        assertEquals(View.VISIBLE, page.findViewById(R.id.countdown_text).getVisibility());
        // The pattern accepts 7 or 8 days, because the time left depends on when the test runs.
        assertTrue(text(page, R.id.countdown_text).matches("还剩[78]天\\d\\d时\\d\\d分自动确认"));
        assertEquals("收货人：阿明(13800000002)", text(page, R.id.consignee_text));
        page.findViewById(R.id.shop_layout).performClick();
        // Clicking the shop row sets result code 201 on the detail screen.
        assertEquals(201, shadowOf(page).getResultCode());
        // Feeding 201 back to the orders screen makes it pass the same code on as its own result
        // and finish.
        shadowOf(orders).receiveResult(asked.intent, 201, null);
        assertEquals(201, shadowOf(orders).getResultCode());
        assertTrue(orders.isFinishing());
    }
}
