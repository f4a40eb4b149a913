/*
 * Covers the balance screen, the withdrawal form and paging of withdrawal records against the
 * backend server. Amounts read off the screens are parsed as BigDecimal and compared with what the
 * server reports through its own endpoints. Results between the two activities are passed by hand
 * with receiveResult, since each one is launched separately.
 */
package com.velritia.microstore.income;

import static com.velritia.microstore.income.Views.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.velritia.microstore.R;
import com.velritia.microstore.ServerTestCase;
import com.velritia.microstore.activity.GetOutBalanceActivity;
import com.velritia.microstore.activity.MyWithDrawActivity;
import com.velritia.microstore.model.MyBalanceInfo;

import java.math.BigDecimal;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Balance, withdrawal records and applying for a withdrawal. */
public class WithdrawTest extends ServerTestCase {

    /**
     * Reads the available balance straight from the server, as a string.
     */
    private static String balance(String token) throws Exception {
        return post("/brokerage/available-balance", "token", token).getAsJsonObject("result").get("available_balance")
                .getAsString();
    }

    @Test
    public void withdrawalShowsInBalanceAndList() throws Exception {
        String token = signIn("13800000001");
        // MicShopFragment opens the balance screen with a plain intent
        final MyWithDrawActivity list = launch(MyWithDrawActivity.class, new Intent());
        // Waiting for the server's exact balance string ensures the screen's reply has arrived
        // before it is parsed.
        waitForText(list, R.id.text_balance_value, balance(token));
        BigDecimal before = new BigDecimal(text(list, R.id.text_balance_value));
        BigDecimal withdrawn = new BigDecimal(text(list, R.id.text_withdrawing_value));
        list.findViewById(R.id.btn_withdraw).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        // The balance screen starts the form for result with request code 500.
        assertEquals(500, started.requestCode);

        final GetOutBalanceActivity apply = launch(GetOutBalanceActivity.class, started.intent);
        waitForText(apply, R.id.getout_balance_text, "¥" + before.toPlainString());
        ((EditText) apply.findViewById(R.id.withdraw_cash_amount)).setText("20");
        apply.findViewById(R.id.withdraw_btn).performClick();
        // Success is detected by a showing dialog that contains a withdraw_btn view. The toast and
        // the cleared amount field are checked only after that.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.withdraw_btn) != null;
            }
        });
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(apply, R.id.withdraw_cash_amount));
        ShadowDialog.getLatestDialog().findViewById(R.id.withdraw_btn).performClick();
        assertTrue(apply.isFinishing());

        shadowOf(list).receiveResult(started.intent, shadowOf(apply).getResultCode(), shadowOf(apply).getResultIntent());
        // BigDecimal keeps the scale, so a balance of 100.00 minus 20 prints as "80.00", and
        // toPlainString avoids exponent notation.
        waitForText(list, R.id.text_balance_value, before.subtract(new BigDecimal(20)).toPlainString());
        waitForText(list, R.id.text_withdrawing_value, withdrawn.add(new BigDecimal(20)).toPlainString());
        // the balance and the list come back in two replies: wait for the list's
        final ListView rows = list(list, R.id.store_listview);
        // The balance and the record list come back in separate replies, so this waits for the new
        // record to reach the top.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                MyBalanceInfo top = item(rows, 0);
                return "20.00".equals(top.getOrder_amount());
            }
        });
        MyBalanceInfo first = item(rows, 0);
        assertEquals("20.00", first.getOrder_amount());
        // The new record's withdrawal status is "0".
        assertEquals("0", first.getWithdrawal_status());
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Pressing back on the balance screen sets result code 511.
        assertEquals(511, shadowOf(list).getResultCode());
    }

    @Test
    public void amountIsCheckedBeforeAndByTheServer() throws Exception {
        String token = signIn("13800000001");
        String start = balance(token);
        GetOutBalanceActivity apply = launch(GetOutBalanceActivity.class, new Intent());
        // The "¥" prefix appears once the balance reply has filled the text.
        waitForText(apply, R.id.getout_balance_text, "¥");
        EditText amount = (EditText) apply.findViewById(R.id.withdraw_cash_amount);
        // An empty amount is refused on the device, before any request is sent.
        apply.findViewById(R.id.withdraw_btn).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        amount.setText("5");
        apply.findViewById(R.id.withdraw_btn).performClick();
        assertEquals("最低提现额度10元，请重新输入提现金额", ShadowToast.getTextOfLatestToast());
        // The field's input handling cuts the amount to two decimals and drops a leading zero, as
        // the next two checks show.
        amount.setText("12.345");
        assertEquals("12.34", amount.getText().toString());
        amount.setText("05");
        assertEquals("5", amount.getText().toString());
        // 99999 passes the local checks, so it is the server that refuses it for insufficient
        // balance.
        amount.setText("99999");
        apply.findViewById(R.id.withdraw_btn).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "可提现余额不足".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The refused request left the server's balance unchanged.
        assertEquals(start, balance(token));
    }

    @Test
    public void recordsLoadTenAPageUntilTheLast() throws Exception {
        String token = signIn("13800000001");
        // Ten more withdrawals of 1 guarantee there are records beyond the first page of ten.
        for (int i = 0; i < 10; i++) {
            post("/pay/withdraw", "token", token, "type", "2", "amount", "1", "remark", "x");
        }
        final int total = post("/pay/getwithdrawcashlist", "token", token, "page", "1").getAsJsonObject("result")
                .get("total").getAsInt();
        Activity screen = launch(MyWithDrawActivity.class, new Intent());
        final ListView records = list(screen, R.id.store_listview);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(records) == 10;
            }
        });
        // a pull-up that fails offline asks for the same page again once back online
        pullUpOffline(screen.findViewById(R.id.store_listview), "网络断开，请检查您的网络设置...");
        // A positive scroll offset right after the pull means the load-more footer is showing
        // while the request runs.
        pull(screen.findViewById(R.id.store_listview), false);
        assertTrue(screen.findViewById(R.id.store_listview).getScrollY() > 0);
        // Reaching the server's total shows that the page which failed offline was requested
        // again, not skipped.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(records) == total;
            }
        });
        pull(screen.findViewById(R.id.store_listview), false);
        // With every record loaded, a further pull leaves the list unscrolled and adds no rows.
        assertEquals(0, screen.findViewById(R.id.store_listview).getScrollY());
        assertEquals(total, rows(records));
    }
}
