/*
 * Exercises the shopping cart screen against the test server. openCart() adds two teas of shop 101
 * through the API before launching the cart, then polls until the expandable list shows the
 * expected row count, with shop and goods rows counted together. clickInRow() idles the main
 * looper first, so it clicks in rows laid out after the previous change. The tests cover row
 * checks, totals and the settle intent, deletion in edit mode confirmed against the server, and
 * the stock and money-format checks.
 */
package com.velritia.microstore.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.velritia.microstore.R;
import com.velritia.microstore.activity.ConfirmOrderFromSCActivity;
import com.velritia.microstore.activity.ShoppingCartActivity;
import com.velritia.microstore.model.SCListGroup;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.views.ComTitleView;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CartTest extends OrderTestCase {

    /** Adds two teas in shop 101 and opens the cart until its rows (shops and goods) show. */
    static ShoppingCartActivity openCart(String token, final int rows) throws Exception {
        // The add goes through the API before launch, so the first load already includes it. rows
        // is 2 for a cart that holds only these teas, and 4 when another shop's goods are there
        // too.
        post("/v3/cart/add-to-cart", "token", token, "shop_id", "101", "goods_id", "1", "goods_attr_id", "1001",
                "goods_number", "2");
        final ShoppingCartActivity cart = launch(ShoppingCartActivity.class, intent(ShoppingCartActivity.class));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list(cart).getChildCount() == rows;
            }
        });
        return cart;
    }

    static ExpandableListView list(ShoppingCartActivity cart) {
        return (ExpandableListView) cart.findViewById(android.R.id.list);
    }

    /** Clicks a view of a list row once the list is laid out again. */
    static void clickInRow(ShoppingCartActivity cart, int row, int id) {
        // Without this idle, a click right after another could reach a stale child view, because
        // the list is laid out again only when the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        list(cart).getChildAt(row).findViewById(id).performClick();
    }

    @Test
    public void selectTotalsSettleEditAndDelete() throws Exception {
        // the buyer's cart: the seeded pillow in shop 102 (rows 0, 1) and the teas in shop 101 (rows 2, 3)
        String token = signIn("13800000002");
        ShoppingCartActivity cart = openCart(token, 4);
        assertEquals("合计：¥0.00", text(cart, R.id.cart_total_text));
        clickInRow(cart, 3, R.id.sg_child_checkbox);
        // Checking only the tea row gives 2 × 68 = 136.00.
        assertEquals("合计：¥136.00", text(cart, R.id.cart_total_text));
        // Checking shop 102's row adds its goods. Now both goods count toward settle, and the
        // check-all box follows.
        clickInRow(cart, 0, R.id.sg_shop_checkbox);
        assertEquals("结算(2)", text(cart, R.id.cart_settle_btn));
        assertTrue(((CheckBox) cart.findViewById(R.id.cart_check_all)).isChecked());
        clickInRow(cart, 3, R.id.sg_child_delete_btn);
        // The asserted 363.00 after the click on row 3's sg_child_delete_btn is 159 + 3 × 68. The
        // settle intent below confirms goods_num 3 for the teas.
        assertEquals("合计：¥363.00", text(cart, R.id.cart_total_text));

        cart.findViewById(R.id.cart_settle_btn).performClick();
        Intent confirm = waitForStarted(cart);
        assertEquals(ConfirmOrderFromSCActivity.class.getName(), confirm.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<SCListGroup> groups = (List<SCListGroup>) confirm.getSerializableExtra("data");
        assertEquals(2, groups.size());
        assertEquals("101", groups.get(1).getShopId());
        assertEquals("3", groups.get(1).getChildItem(0).getGoodsDescModel().getGoods_num());

        ((ComTitleView) cart.findViewById(R.id.cart_title)).getRightView().performClick();
        // The title's right view puts the cart in edit mode, where cart_delete_btn shows. Deleting
        // shop 102 then asks for confirmation in a dialog.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.cart_delete_btn).getVisibility());
        clickInRow(cart, 0, R.id.sg_shop_checkbox);
        cart.findViewById(R.id.cart_delete_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button).performClick();
        // The anonymous Callable reads the cart through this final local.
        final ShoppingCartActivity c = cart;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list(c).getChildCount() == 2;
            }
        });
        // The server's cart now holds only shop 101's group.
        JsonArray left = post("/v3/cart/list", "token", token).getAsJsonArray("result");
        assertEquals(1, left.size());
        assertEquals("101", left.get(0).getAsJsonObject().get("shop_id").getAsString());
    }

    @Test
    public void settleNeedsAChoiceAndStock() throws Exception {
        ShoppingCartActivity cart = openCart(signIn("13800000001"), 2);
        cart.findViewById(R.id.cart_settle_btn).performClick();
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
        clickInRow(cart, 1, R.id.sg_child_checkbox);
        ((TextView) list(cart).getChildAt(1).findViewById(R.id.sg_child_remark)).setText("99");
        // Typing 99 into the row's sg_child_remark updates the total to 99 × 68 = 6732.00, and
        // settling that quantity fails with a toast.
        assertEquals("合计：¥6732.00", text(cart, R.id.cart_total_text));
        cart.findViewById(R.id.cart_settle_btn).performClick();
        waitForToast("提交失败！");
    }

    @Test
    public void moneyIsShownWithTwoDecimalsCutNotRounded() {
        // Each case shows cutting rather than rounding. 136 × (1 − 0.9) is a double that need not
        // be exactly 13.6, and 0.1 + 0.2 is 0.30000000000000004; both come out with two places.
        // 12.349 gives 12.34, not 12.35. The string form pads 159 to 159.00 and 68.5 to 68.50.
        assertEquals("13.60", CommonUtils.formatMoney(136 * (1 - 9 / 10.0)));
        assertEquals("0.30", CommonUtils.formatMoney(0.1 + 0.2));
        assertEquals("12.34", CommonUtils.formatMoney(12.349));
        assertEquals("159.00", CommonUtils.truncateToTwoDecimals("159"));
        assertEquals("68.50", CommonUtils.truncateToTwoDecimals("68.5"));
    }
}
