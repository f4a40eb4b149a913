/*
 * Helpers shared by the goods, cart, order and pay tests, built on ServerTestCase's launch,
 * waitFor, text and waitForStarted. They build intents against the Robolectric application, read
 * the content of the latest popup window, click list rows and wait until a view's text contains a
 * value. openGoods and buyNow chain these steps. The detail screen is launched with goods and shop
 * ids and the helpers wait for its name to load. They then press buy and, when a spec popup
 * appears, wait for it and confirm it, handing back the intent the detail screen started.
 */
package com.velritia.microstore.order;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.velritia.microstore.R;
import com.velritia.microstore.ServerTestCase;
import com.velritia.microstore.activity.CommodityDetailActivity;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/** Helpers of the goods, cart, order and pay tests. */
abstract class OrderTestCase extends ServerTestCase {

    static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * getLatestPopupWindow is null until some popup has been shown, so calling this before one
     * exists throws a NullPointerException; buyNow checks for a popup first for that reason.
     */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static void waitForView(final View root, final int id, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(root, id).contains(text);
            }
        });
    }

    static void pick(ListView list, int position) {
        // Passes null as the clicked view and the position as the item id, so only item listeners
        // that read position or id get usable data from this click.
        list.performItemClick(null, position, position);
    }

    /** Opens a goods detail as a goods list or web link does and waits for it to show. */
    static CommodityDetailActivity openGoods(String goodsId, String shopId) throws Exception {
        final CommodityDetailActivity detail = launch(CommodityDetailActivity.class,
                intent(CommodityDetailActivity.class).putExtra("goodsid", goodsId).putExtra("shopid", shopId));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(detail, R.id.detail_name).length() > 0;
            }
        });
        return detail;
    }

    /** Buy now on a goods detail (default spec, quantity 1): the intent it starts for ConfirmOrderActivity. */
    static Intent buyNow(String goodsId, String shopId) throws Exception {
        CommodityDetailActivity detail = openGoods(goodsId, shopId);
        detail.findViewById(R.id.detail_buy).performClick();
        // Only some goods open a spec popup on buy; without one, the buy click starts the next
        // screen directly.
        if (shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null) {
            // Waits until the popup's selected-spec line contains 库存, so the confirm click happens
            // after the popup has filled in its spec data.
            waitForView(popup(), R.id.spec_selected_spec, "库存");
            popup().findViewById(R.id.spec_confirm).performClick();
        }
        // The intent returned is whatever the detail started after the buy or the spec confirm.
        return waitForStarted(detail);
    }
}
