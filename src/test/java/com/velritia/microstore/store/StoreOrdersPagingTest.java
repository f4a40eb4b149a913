/*
 * Places six new orders for shop 101 as a buyer, then opens that shop's orders as the store
 * account and checks paging on the first tab. A pull-up must add a second day group, and a
 * pull-down refresh must bring the list back to one group. It reuses the static helpers of
 * StoreOrdersTest to find the tab's pull-to-refresh list, poll its group count and read an order
 * number.
 */
package com.velritia.microstore.store;

import static com.velritia.microstore.store.StoreOrdersTest.orderNo;
import static com.velritia.microstore.store.StoreOrdersTest.pullList;
import static com.velritia.microstore.store.StoreOrdersTest.tab;
import static com.velritia.microstore.store.StoreOrdersTest.waitForGroups;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.velritia.microstore.ServerTestCase;
import com.velritia.microstore.activity.StoreOrdersActivity;

import org.junit.Test;

/** Paging and refreshing a store orders tab (own server: it adds orders). */
public class StoreOrdersPagingTest extends ServerTestCase {

    @Test
    public void refreshAfterPagingDropsDayGroupsOfLaterPages() throws Exception {
        // The returned token is sent as the "token" form field of every create-order call below.
        String buyer = signIn("13800000002");
        String data = "{\"consignee_name\":\"阿明\",\"consignee_phone\":\"13800000002\",\"user_address\":\"花溪大道 88 号\","
                + "\"province\":\"贵州\",\"goods_info\":[{\"shop_id\":\"101\",\"goods_id\":\"1\",\"goods_attr_id\":\"1001\",\"num\":\"1\"}]}";
        // After these six orders the first page holds a single day group. The order checked at
        // group 1, child 0 only shows up once a pull-up has loaded the next page.
        for (int i = 0; i < 6; i++) {
            post("/v3/order/create-order", "token", buyer, "data", data);
        }
        // The store account takes over the session, and the orders screen reads that session, so
        // the returned token is not kept.
        signIn("13800000001");
        StoreOrdersActivity orders = launch(StoreOrdersActivity.class, new Intent().putExtra("shop_id", "101"));
        waitForGroups(orders, 0, 1);
        pull(pullList(orders, 0), false);
        waitForGroups(orders, 0, 2);
        assertEquals("订单号：2024050100081", orderNo(tab(orders, 0), 1, 0));
        // A pull-down (true) reloads from the first page. Waiting for exactly one group proves
        // that the groups from the later page were dropped, not kept beside the new first page.
        pull(pullList(orders, 0), true);
        waitForGroups(orders, 0, 1);
    }
}
