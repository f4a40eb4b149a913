/*
 * Runs the buy-now confirm screen against the test server. confirmTea() signs in as the buyer,
 * launches ConfirmOrderActivity with buyNow for goods 1 in shop 101, and waits for the total.
 * tickets() opens the ticket popup and returns its list for pick(). The tests check the default
 * address and ticket, a quantity change that switches the best ticket, a ticket spent by another
 * order in the meantime, and a buyer without an address going through DetailAddressActivity's
 * result.
 */
package com.velritia.microstore.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velritia.microstore.R;
import com.velritia.microstore.activity.ConfirmOrderActivity;
import com.velritia.microstore.activity.DetailAddressActivity;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.MyAddressInfon;
import com.velritia.microstore.wxapi.WXPayEntryActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ConfirmOrderTest extends OrderTestCase {

    /** Buys one 250g tea in shop 101 as the buyer; the screen shows once the order is checked. */
    static ConfirmOrderActivity confirmTea() throws Exception {
        signIn("13800000002");
        ConfirmOrderActivity confirm = launch(ConfirmOrderActivity.class, buyNow("1", "101"));
        waitForText(confirm, R.id.tv_confirm_order_total, "合计");
        return confirm;
    }

    static ListView tickets(ConfirmOrderActivity confirm) {
        // The popup is opened by clicking ll_ticket on every call, so each call reads a freshly
        // shown list.
        confirm.findViewById(R.id.ll_ticket).performClick();
        return (ListView) popup().findViewById(R.id.lv_ticket);
    }

    @Test
    public void addressTicketsQuantityAndSubmitToPayment() throws Exception {
        ConfirmOrderActivity confirm = confirmTea();
        assertEquals("阿明", text(confirm, R.id.tv_address_name));
        assertEquals("包邮", text(confirm, R.id.tv_confirm_order_transport));
        // One tea at 68.00 less the 10.00 shop ticket gives 58.00, with free postage.
        assertEquals("省10.00元：店铺优惠券", text(confirm, R.id.tv_order_ticket));
        assertEquals("共1件商品  合计：¥58.00", text(confirm, R.id.tv_confirm_order_total));

        confirm.findViewById(R.id.iv_add_plus).performClick();
        // With two teas the 10% ticket saves more: 136.00 × 0.9 = 122.40, a saving of 13.60. The
        // stock line reads 28 here against 29 for one tea in the detail popup, so it counts down
        // with the quantity.
        waitForText(confirm, R.id.tv_confirm_order_total, "共2件商品  合计：¥122.40");
        assertEquals("省13.60元：9折优惠券", text(confirm, R.id.tv_order_ticket));
        assertEquals("(库存28件)", text(confirm, R.id.tv_stock));

        ListView list = tickets(confirm);
        // The popup offers three entries. Entry 2 is the no-discount choice, which brings the
        // total back to 2 × 68 = 136.00.
        assertEquals(3, list.getAdapter().getCount());
        pick(list, 2);
        waitForText(confirm, R.id.tv_confirm_order_total, "合计：¥136.00");
        assertEquals("不使用优惠", text(confirm, R.id.tv_order_ticket));

        WXAPIFactory.setNextPayResult(0);
        confirm.findViewById(R.id.btn_confirm_order_submit).performClick();
        Intent pay = waitForStarted(confirm);
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        // The submitted order's number is read back from ddc.orderNo, and the server confirms
        // 136.00 as its pay amount. The last request to the pay library carries a prepay id.
        String orderNo = AppPreferences.getInstance().getString("ddc.orderNo", "");
        JsonObject order = post("/v3/order/get-info", "token", AppPreferences.getInstance().getString("ddc.token", ""),
                "orderNo", orderNo).getAsJsonObject("result");
        assertEquals("136.00", order.get("pay_amount").getAsString());
        assertTrue(((PayReq) WXAPIFactory.getLastReq()).prepayId.startsWith("wx"));
    }

    @Test
    public void ticketTakenMeanwhileIsCheckedAgainWithoutIt() throws Exception {
        signIn("13800000001");
        final ConfirmOrderActivity confirm = launch(ConfirmOrderActivity.class, buyNow("3", "102"));
        // The later 309.00 without a ticket is 20.00 above this opening total. Picking entry 1
        // leaves the order with no discount.
        waitForText(confirm, R.id.tv_confirm_order_total, "合计：¥289.00");
        pick(tickets(confirm), 1);
        waitForText(confirm, R.id.tv_order_ticket, "不使用优惠");
        // the only ticket is used on another order before the buyer picks it again here
        post("/v3/order/create-order", "token", AppPreferences.getInstance().getString("ddc.token", ""), "data",
                "{\"consignee_name\":\"小薇\",\"consignee_phone\":\"13800000001\",\"user_address\":\"广东广州\","
                        + "\"goods_info\":[{\"shop_id\":\"102\",\"goods_id\":\"3\",\"goods_attr_id\":\"3001\",\"num\":\"1\"}],"
                        + "\"discount_list\":[{\"shop_id\":\"102\",\"discount_id\":\"54\"}]}");
        // Picking the ticket that was just spent makes the screen check the order again. The
        // ticket row hides and the total is 309.00, with no toast shown.
        pick(tickets(confirm), 0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return confirm.findViewById(R.id.ll_ticket).getVisibility() == View.GONE;
            }
        });
        assertEquals("共1件商品  合计：¥309.00", text(confirm, R.id.tv_confirm_order_total));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAddressTheBuyerAddsOne() throws Exception {
        signIn("13800000005");
        ConfirmOrderActivity confirm = launch(ConfirmOrderActivity.class, buyNow("4", "102"));
        waitForText(confirm, R.id.tv_confirm_order_total, "合计：¥159.00");
        // A buyer with no saved address sees tv_no_address, and submitting is refused with a toast
        // until an address is chosen.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tv_no_address).getVisibility());
        confirm.findViewById(R.id.btn_confirm_order_submit).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        confirm.findViewById(R.id.ll_confirm_order_bottom).performClick();
        Intent add = shadowOf(confirm).getNextStartedActivity();
        assertEquals(DetailAddressActivity.class.getName(), add.getComponent().getClassName());
        // The address screen is started with noAddress set. Its result is fed back by hand through
        // receiveResult.
        assertTrue(add.getBooleanExtra("noAddress", false));

        MyAddressInfon address = new MyAddressInfon();
        address.setName("小周");
        address.setPhone("13800000005");
        address.setProvince("新疆");
        address.setCity("乌鲁木齐");
        address.setArea("天山");
        address.setAddress("解放路 1 号");
        shadowOf(confirm).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("MyAddressInfon", address));
        // The returned address brings a postage of 15.00, so the total becomes 159.00 + 15.00 =
        // 174.00. The address line joins province, city, area and street with the suffixes shown.
        waitForText(confirm, R.id.tv_confirm_order_transport, "普通快递：¥15.00");
        assertEquals("共1件商品  合计：¥174.00", text(confirm, R.id.tv_confirm_order_total));
        assertEquals("新疆省乌鲁木齐市天山解放路 1 号", text(confirm, R.id.tv_address_address));
    }
}
