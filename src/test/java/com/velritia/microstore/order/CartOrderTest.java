/*
 * Covers settling the whole cart into a per-shop order screen. settleAll() opens the cart through
 * CartTest.openCart, checks everything, presses settle, launches the started intent and waits for
 * the total. block() and blockText() read views inside one shop block of lyt_shopbody by numeric
 * ids. One test checks the per-shop sums, a refused coupon and the order that follows; the other
 * sends a single-shop cart on to payment.
 */
package com.velritia.microstore.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velritia.microstore.R;
import com.velritia.microstore.activity.ConfirmOrderFromSCActivity;
import com.velritia.microstore.activity.ShoppingCartActivity;
import com.velritia.microstore.activity.WebViewOrderActivity;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.wxapi.WXPayEntryActivity;

import org.junit.Test;

public class CartOrderTest extends OrderTestCase {

    /** Opens the cart (two teas added), settles all of it and shows the cart order screen once it is checked. */
    static ConfirmOrderFromSCActivity settleAll(String phone, int rows) throws Exception {
        ShoppingCartActivity cart = CartTest.openCart(signIn(phone), rows);
        cart.findViewById(R.id.cart_check_all).performClick();
        cart.findViewById(R.id.cart_settle_btn).performClick();
        ConfirmOrderFromSCActivity confirm = launch(ConfirmOrderFromSCActivity.class, waitForStarted(cart));
        waitForText(confirm, R.id.tv_total, "合计");
        return confirm;
    }

    /** A view of the i-th shop block: its ticket label has the shop id, postage +1, total +2. */
    static View block(ConfirmOrderFromSCActivity confirm, int i, int id) {
        // The ids follow the block's shop id. Block 0 is shop 102, so its postage is 103 and its
        // total is 104. Block 1 is shop 101, so its ticket is 101 and its total is 103.
        return ((ViewGroup) confirm.findViewById(R.id.lyt_shopbody)).getChildAt(i).findViewById(id);
    }

    static String blockText(ConfirmOrderFromSCActivity confirm, int i, int id) {
        return ((TextView) block(confirm, i, id)).getText().toString();
    }

    @Test
    public void perShopBlocksTicketsAndSubmitToOrderList() throws Exception {
        ConfirmOrderFromSCActivity confirm = settleAll("13800000002", 4);
        // 281.40 is 159.00 for shop 102 plus 122.40 for the two teas of shop 101. The 122.40 is
        // 136.00 less the 13.60 saved by the 10% coupon.
        assertEquals("合计   ¥281.40", text(confirm, R.id.tv_total));
        assertEquals("共1件商品  合计：¥159.00", blockText(confirm, 0, 104));
        assertEquals("省13.60元：9折优惠券", blockText(confirm, 1, 101));
        assertEquals("共2件商品  合计：¥122.40", blockText(confirm, 1, 103));

        // the chosen coupon is spent in another order: this submit is refused, the next sends each line once
        post("/v3/order/create-order", "token", AppPreferences.getInstance().getString("ddc.token", ""), "data",
                "{consignee_name:'韦',consignee_phone:'13800000002',user_address:'某地',goods_info:[{shop_id:'101',"
                + "goods_id:'1',goods_attr_id:'1001',num:'1'}],discount_list:[{shop_id:'101',discount_id:'52'}]}");
        confirm.findViewById(R.id.btn_confirmorder).performClick();
        waitForToast("优惠券不可用");

        block(confirm, 1, R.id.lyt_confirm_tab).performClick();
        // Entry 2 of the ticket popup drops the coupon. Shop 101 goes back to 2 × 68 = 136.00, and
        // the total to 159.00 + 136.00 = 295.00.
        pick((ListView) popup().findViewById(R.id.lv_popup_ticket), 2);
        waitForText(confirm, R.id.tv_total, "合计   ¥295.00");
        assertEquals("不使用优惠", blockText(confirm, 1, 101));
        assertEquals("共2件商品  合计：¥136.00", blockText(confirm, 1, 103));
        assertEquals("包邮", blockText(confirm, 0, 103));

        confirm.findViewById(R.id.btn_confirmorder).performClick();
        Intent orders = waitForStarted(confirm);
        assertEquals(WebViewOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertTrue(orders.getStringExtra("url"), orders.getStringExtra("url").contains("order%2Flist"));
        // After the submit, the buyer's cart list has no result field, so every line has left the
        // cart. The order seen by the owner of shop 101 has the coupon-free amount 136.00.
        assertFalse(post("/v3/cart/list", "token", AppPreferences.getInstance().getString("ddc.token", ""))
                .has("result"));
        String owner = post("/user/login", "account", "13800000001", "password", "123456", "type", "1")
                .getAsJsonObject("result").get("token").getAsString();
        assertTrue(post("/order/get-my-order-list", "token", owner, "shop_id", "101").toString()
                .contains("\"order_amount\":\"136.00\""));
    }

    @Test
    public void oneShopGoesOnToPayment() throws Exception {
        ConfirmOrderFromSCActivity confirm = settleAll("13800000001", 2);
        assertEquals("合计   ¥136.00", text(confirm, R.id.tv_total));
        // The pay result is queued before submitting. The one-shop order then starts
        // WXPayEntryActivity and leaves an order number in ddc.orderNo, which is checked only for
        // length.
        WXAPIFactory.setNextPayResult(0);
        confirm.findViewById(R.id.btn_confirmorder).performClick();
        assertEquals(WXPayEntryActivity.class.getName(), waitForStarted(confirm).getComponent().getClassName());
        assertTrue(AppPreferences.getInstance().getString("ddc.orderNo", "").length() > 8);
    }
}
