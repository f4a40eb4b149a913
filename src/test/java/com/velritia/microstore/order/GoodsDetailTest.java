/*
 * Drives the goods detail screen and its spec popup against the test server. tag() clicks one
 * value tag in one spec row of the popup, and click() presses a popup button. teaLine() reads the
 * buyer's first shop 101 cart line back from the API, so the tests can see what add-to-cart and
 * buy-now really sent. The tests cover spec and quantity choice with add-to-cart and buy-now,
 * stock limits, the share, cart and shop buttons including the return to a shop page, and a lost
 * session.
 */
package com.velritia.microstore.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.JsonObject;
import com.velritia.microstore.R;
import com.velritia.microstore.activity.CommodityDetailActivity;
import com.velritia.microstore.activity.ConfirmOrderActivity;
import com.velritia.microstore.activity.LoginActivity;
import com.velritia.microstore.activity.ShoppingCartActivity;
import com.velritia.microstore.activity.WebViewDetailActivity;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GoodsDetailTest extends OrderTestCase {

    static void tag(int attr, int value) {
        // attr picks the spec row inside spec_layout, and value picks the tag inside that row's
        // item_spec_flow_layout; both are child indexes.
        ViewGroup specs = (ViewGroup) popup().findViewById(R.id.spec_layout);
        ((ViewGroup) specs.getChildAt(attr).findViewById(R.id.item_spec_flow_layout)).getChildAt(value).performClick();
    }

    static void click(int id) {
        popup().findViewById(id).performClick();
    }

    static JsonObject teaLine(String token) throws Exception {
        // Returns null when the cart has no shop 101 group; otherwise it returns only the first
        // goods line, whatever else that group holds.
        for (com.google.gson.JsonElement g : post("/v3/cart/list", "token", token).getAsJsonArray("result")) {
            if ("101".equals(g.getAsJsonObject().get("shop_id").getAsString())) {
                return g.getAsJsonObject().getAsJsonArray("goods_info").get(0).getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void specQuantityAddToCartThenBuyNow() throws Exception {
        String token = signIn("13800000002");
        CommodityDetailActivity detail = openGoods("1", "101");
        assertEquals("高山红茶", text(detail, R.id.detail_name));
        assertEquals("¥ 68.00", text(detail, R.id.detail_price));
        detail.findViewById(R.id.detail_select_spec_layout).performClick();
        waitForView(popup(), R.id.spec_selected_spec, "(库存29件)");
        // The stock label counts down with the chosen quantity. The 500g spec has 12 in stock, so
        // it shows 11 for one and 9 for three, and goes back up when the quantity drops.
        tag(0, 1);
        waitForView(popup(), R.id.spec_selected_spec, "(库存11件)");
        assertEquals("¥ 128.00", text(popup(), R.id.spec_price));
        click(R.id.quantity_increase_button);
        waitForView(popup(), R.id.quantity_et, "2");
        click(R.id.quantity_increase_button);
        waitForView(popup(), R.id.spec_selected_spec, "(库存9件)");
        click(R.id.quantity_decrease_button);
        waitForView(popup(), R.id.quantity_et, "2");
        click(R.id.spec_add_cart);
        waitForToast("加入购物车成功");
        assertEquals("2", teaLine(token).get("goods_num").getAsString());
        assertEquals("已选  \"500g\"  ", text(detail, R.id.detail_selected_spec));

        detail.findViewById(R.id.detail_buy).performClick();
        // Buy now passes the choice on as extras: quantity 2, the full stock of 12 rather than the
        // counted-down label, and the 500g attr id, price, shop and supplier.
        Intent confirm = waitForStarted(detail);
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(2, confirm.getIntExtra("purchase_quantity", 0));
        assertEquals(12, confirm.getIntExtra("stock_number", 0));
        assertEquals("1002", confirm.getStringExtra("goods_attr_id"));
        assertEquals("128.00", confirm.getStringExtra("present_price"));
        assertEquals("规格:500g", confirm.getStringExtra("goods_attr_value"));
        assertEquals("101", confirm.getStringExtra("shop_id"));
        assertEquals("3", confirm.getStringExtra("supplier_id"));
        // buy now only checks the goods: the cart line is as it was
        assertEquals("2", teaLine(token).get("goods_num").getAsString());

        // the popup's add-to-cart after a buy-now press only adds
        ShadowToast.reset();
        // The toast log was reset first, so the wait below cannot match the earlier identical
        // toast. The popup still holds quantity 2, so the line goes from 2 to 4 and no screen
        // starts.
        detail.findViewById(R.id.detail_select_spec_layout).performClick();
        click(R.id.spec_add_cart);
        waitForToast("加入购物车成功");
        assertEquals("4", teaLine(token).get("goods_num").getAsString());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void quantityStaysWithinStockAndEmptyStockCannotBeBought() throws Exception {
        signIn("13800000002");
        CommodityDetailActivity detail = openGoods("3", "102");
        detail.findViewById(R.id.detail_select_spec_layout).performClick();
        // Goods 3 in shop 102 has little stock. After both spec tags, one item is chosen and 1 is
        // left. The second press leaves 0, and a third press is refused with a toast while the
        // quantity stays at 2.
        waitForView(popup(), R.id.spec_selected_spec, "(库存5件)");
        tag(0, 1);
        waitForView(popup(), R.id.spec_selected_spec, "(库存4件)");
        tag(1, 1);
        waitForView(popup(), R.id.spec_selected_spec, "(库存1件)");
        click(R.id.quantity_increase_button);
        waitForView(popup(), R.id.spec_selected_spec, "(库存0件)");
        click(R.id.quantity_increase_button);
        assertEquals("数量超出库存数", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(popup(), R.id.quantity_et));

        detail = openGoods("2", "101");
        // Here the popup is opened through detail_buy. Goods 2 reaches a spec with no stock, the
        // quantity shows 0, and confirming is refused without starting any screen.
        detail.findViewById(R.id.detail_buy).performClick();
        waitForView(popup(), R.id.spec_selected_spec, "(库存49件)");
        tag(0, 1);
        waitForView(popup(), R.id.spec_selected_spec, "(库存9件)");
        tag(1, 1);
        waitForView(popup(), R.id.spec_selected_spec, "(库存0件)");
        assertEquals("0", text(popup(), R.id.quantity_et));
        click(R.id.spec_confirm);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void shareCartAndShopButtons() throws Exception {
        signIn("13800000002");
        CommodityDetailActivity detail = openGoods("1", "101");
        detail.findViewById(R.id.detail_share).performClick();
        List<Platform.ShareParams> shares = ShareSDK.getShares();
        // The last recorded share is the one this click made.
        Platform.ShareParams share = shares.get(shares.size() - 1);
        assertEquals("高山红茶", share.getTitle());
        assertTrue(share.getUrl(), share.getUrl().contains("goods_default/detail?id=1&shop_id=101"));
        detail.findViewById(R.id.detail_cart).performClick();
        assertEquals(ShoppingCartActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.detail_shop).performClick();
        Intent shop = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("小薇的山货铺", shop.getStringExtra("title"));
        // The shop page url is passed URL-encoded, so the path is matched in its encoded form.
        assertTrue(shop.getStringExtra("url"), shop.getStringExtra("url").contains("shop_default%2Findex%3Fid%3D101"));

        // opened from a shop page: the shop button goes back to it
        detail = launch(CommodityDetailActivity.class, intent(CommodityDetailActivity.class).putExtra("goodsid", "1")
                .putExtra("shopid", "101").putExtra("isFromShopUrl", true));
        // Opened with isFromShopUrl, the shop button finishes the screen with result code 611.
        detail.findViewById(R.id.detail_shop).performClick();
        assertEquals(611, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void lostSessionGoesToLogIn() throws Exception {
        // Both the stored token and AppContext.cacheKey hold a value the server does not accept,
        // so loading the goods starts LoginActivity.
        AppPreferences.getInstance().putString("ddc.token", "expired");
        AppContext.cacheKey = "expired";
        CommodityDetailActivity detail = launch(CommodityDetailActivity.class,
                intent(CommodityDetailActivity.class).putExtra("goodsid", "1").putExtra("shopid", "101"));
        assertEquals(LoginActivity.class.getName(), waitForStarted(detail).getComponent().getClassName());
    }
}
