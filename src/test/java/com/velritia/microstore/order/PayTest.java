/*
 * Tests the WeChat pay round trip for a bought item. pay() signs in a buyer and buys goods 4 from
 * shop 102 through buyNow. It checks the confirm screen's total, sets the pay result to report,
 * submits, and launches the pay entry screen from the intent the confirm screen started. The tests
 * feed it 0 and -2, the WeChat SDK's success and user-cancel codes. They then follow the screen
 * the entry activity opens for each.
 */
package com.velritia.microstore.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velritia.microstore.R;
import com.velritia.microstore.activity.ConfirmOrderActivity;
import com.velritia.microstore.activity.PaySuccessActivity;
import com.velritia.microstore.activity.WebViewOrderActivity;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.wxapi.WXPayEntryActivity;

import org.junit.Test;

public class PayTest extends OrderTestCase {

    /** Buys a pillow in shop 102 as the buyer and submits: WeChat answers with the given pay result. */
    static WXPayEntryActivity pay(int result) throws Exception {
        signIn("13800000002");
        ConfirmOrderActivity confirm = launch(ConfirmOrderActivity.class, buyNow("4", "102"));
        // Waiting for the exact total confirms the order data has loaded before submitting; goods
        // 4 at quantity 1 is expected to cost 159.00.
        waitForText(confirm, R.id.tv_confirm_order_total, "合计：¥159.00");
        // Set before the submit click, because that click starts the pay request whose answer the
        // entry activity then reads.
        WXAPIFactory.setNextPayResult(result);
        confirm.findViewById(R.id.btn_confirm_order_submit).performClick();
        WXPayEntryActivity answer = launch(WXPayEntryActivity.class, waitForStarted(confirm));
        // Submitting both starts the pay screen and finishes the confirm screen.
        assertTrue(confirm.isFinishing());
        return answer;
    }

    @Test
    public void paidShowsThePaidOrder() throws Exception {
        WXPayEntryActivity answer = pay(0);
        // On success the entry activity starts PaySuccessActivity, launched here from that
        // recorded intent.
        PaySuccessActivity paid = launch(PaySuccessActivity.class, waitForStarted(answer));
        // The order number is read from preferences under ddc.orderNo, where the pay flow stored
        // it; the length check after the wait makes sure a real number was found and not the empty
        // default.
        String orderNo = AppPreferences.getInstance().getString("ddc.orderNo", "");
        waitForText(paid, R.id.text_ordernum, orderNo);
        assertTrue(orderNo.length() > 8);
        assertEquals("¥159.00", text(paid, R.id.text_amount));
        // The consignee line is the name, two spaces, then the phone number of the signed-in
        // buyer.
        assertEquals("阿明  13800000002", text(paid, R.id.text_consignee));
        paid.findViewById(R.id.btn_order).performClick();
        Intent orders = waitForStarted(paid);
        assertEquals(WebViewOrderActivity.class.getName(), orders.getComponent().getClassName());
        // The order list path appears percent-encoded (order%2Flist) inside the url extra, so the
        // check matches the encoded form.
        assertTrue(orders.getStringExtra("url").contains("order%2Flist"));
    }

    @Test
    public void cancelledGoesToTheOrderList() throws Exception {
        // A cancelled payment skips the success screen, and the entry activity itself goes
        // straight to the order list page.
        Intent orders = waitForStarted(pay(-2));
        assertEquals(WebViewOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertTrue(orders.getStringExtra("url").contains("order%2Flist"));
    }
}
