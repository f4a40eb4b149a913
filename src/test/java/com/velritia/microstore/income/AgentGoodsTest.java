/*
 * Exercises the agent goods screen of ProductDetailsActivity, launched directly with an
 * AgentGoodsItem built from JSON. The screen's buttons call the server and answer with toasts. The
 * click helper resets the toast shadow before each tap and waits for the expected text, so the
 * tests step through shelf, recommend and delete in order. The preview buttons and the copy action
 * are checked locally through the started intents and the clipboard.
 */
package com.velritia.microstore.income;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.velritia.microstore.R;
import com.velritia.microstore.ServerTestCase;
import com.velritia.microstore.activity.ProductDetailsActivity;
import com.velritia.microstore.activity.WebViewDetailActivity;
import com.velritia.microstore.model.AgentGoodsItem;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** An agent goods item (nothing in the app starts this screen; it is started as its extra asks). */
public class AgentGoodsTest extends ServerTestCase {

    /**
     * The same URL is expected in both preview intents and on the clipboard.
     */
    private static final String URL = "http://mobile.shop.example/goods_default/index?id=4&shop_id=102";

    private static Activity open(String id) {
        // The item starts off the shelf and not recommended, which sets the first label and toast
        // of each toggle.
        AgentGoodsItem item = new Gson().fromJson("{\"id\":" + id + ",\"agent_onsale\":\"0\",\"is_recommend\":\"0\",\"url\":\""
                + URL + "\"}", AgentGoodsItem.class);
        return launch(ProductDetailsActivity.class, new Intent().putExtra("agent_good_item", item));
    }

    private static void click(Activity screen, int id, final String toast) throws Exception {
        // Toggles produce repeated messages, so clearing first keeps an old toast from ending the
        // wait early.
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return toast.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void shelfRecommendPreviewAndCopy() throws Exception {
        signIn("13800000001");
        Activity screen = open("4");
        // The shelf label flips after each successful call, showing the next action rather than
        // the current state.
        assertEquals("上架", text(screen, R.id.shelf_view));
        click(screen, R.id.shelf_view, "上架成功！");
        assertEquals("下架", text(screen, R.id.shelf_view));
        click(screen, R.id.shelf_view, "下架成功！");
        assertEquals("上架", text(screen, R.id.shelf_view));
        click(screen, R.id.recommend_toggle, "推荐成功！");
        click(screen, R.id.recommend_toggle, "取消推荐成功！");

        // Both preview buttons open the same web screen with the item's URL.
        for (int id : new int[] {R.id.preview_view, R.id.preview_shop_view}) {
            screen.findViewById(id).performClick();
            Intent preview = shadowOf(screen).getNextStartedActivity();
            assertEquals(WebViewDetailActivity.class.getName(), preview.getComponent().getClassName());
            assertEquals(URL, preview.getStringExtra("url"));
        }
        screen.findViewById(R.id.copy_link_view).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(URL, clipboard.getText().toString());
    }

    @Test
    public void deleteTwiceShowsTheServerRefusal() throws Exception {
        signIn("13800000001");
        Activity screen = open("3");
        click(screen, R.id.delete_view, "删除成功！");
        // The second delete of the same item is refused by the server, and its message is shown as
        // the toast.
        click(screen, R.id.delete_view, "店铺中没有这件商品");
    }
}
