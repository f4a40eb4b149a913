/*
 * Drives the invite tab of the main screen, whose fragment is tagged "2" and holds four list
 * fragments: direct, QR code, poster and coupon. tabList finds one of these among the invite
 * fragment's children and returns the adapter view inside its pull-to-refresh wrapper. waitCounts
 * polls until all four tabs show the same row count at once. The tests cover the shop filter, sent
 * through ScreenShopActivity or posted on the EventBus; the screens a row opens; a retried page
 * load on the direct list; and the contents of the direct invite, QR code gallery and poster
 * screens.
 */
package com.velritia.microstore.team;

import static com.velritia.microstore.income.Views.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ListView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velritia.microstore.R;
import com.velritia.microstore.ServerTestCase;
import com.velritia.microstore.activity.DirectInvitActivity;
import com.velritia.microstore.activity.InvitateDetailsActivity;
import com.velritia.microstore.activity.MainActivity;
import com.velritia.microstore.activity.QRCodeDetailActivity;
import com.velritia.microstore.activity.ScreenShopActivity;
import com.velritia.microstore.activity.WebViewDetailActivity;
import com.velritia.microstore.fragment.CouponInviteFragement;
import com.velritia.microstore.fragment.DirectInviteFragement;
import com.velritia.microstore.fragment.PosterInviteFragement;
import com.velritia.microstore.fragment.QRcodeInviteFragement;
import com.velritia.microstore.model.DirectInviteInfo;
import com.velritia.microstore.model.MyShopInfo;
import com.velritia.microstore.model.Qrcode;
import com.velritia.microstore.model2.InviteShopFilterEvent;

import de.greenrobot.event.EventBus;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The invite tab's four lists and their shop filter, and the invite screens they open. */
public class InviteTest extends ServerTestCase {

    /**
     * The lookup throws AssertionError when the requested tab's fragment has not been created yet.
     * This is why the first test pages through every tab before waiting.
     */
    private static AdapterView<?> tabList(FragmentActivity main, Class<?> tab) {
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag("2").getChildFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                // The poster and QR code tabs use their own pull-to-refresh ids. The direct and
                // coupon tabs both use pull_refresh_list.
                int id = tab == PosterInviteFragement.class ? R.id.pull_refresh_posters
                        : tab == QRcodeInviteFragement.class ? R.id.pull_refresh_shops : R.id.pull_refresh_list;
                // getRefreshableView yields the inner list. It is typed as AdapterView because the
                // poster tab is not handled as a ListView here.
                return (AdapterView<?>) ((com.velritia.microstore.pulltorefresh.library.PullToRefreshBase<?>) f.getView()
                        .findViewById(id)).getRefreshableView();
            }
        }
        throw new AssertionError(tab + " not shown");
    }

    private static void waitCounts(final FragmentActivity main, final int count) throws Exception {
        final Class<?>[] tabs = {DirectInviteFragement.class, QRcodeInviteFragement.class, PosterInviteFragement.class,
                CouponInviteFragement.class};
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (Class<?> tab : tabs) {
                    AdapterView<?> list = tabList(main, tab);
                    // ListView rows go through the rows helper, while any other adapter view is
                    // counted with getCount.
                    int rows = list instanceof ListView ? rows((ListView) list) : list.getCount();
                    // Returning at the first mismatch keeps the wait polling until every tab
                    // matches in the same pass.
                    if (rows != count) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** Signs in and opens the main screen, as the log-in callback's intent does, on its invite tab. */
    private static MainActivity inviteTab(String phone) throws Exception {
        signIn(phone);
        // The type extra of 2 matches what the log-in callback's intent sends.
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("type", 2));
        // Clicking the menu button brings up the invite fragment. The idle that follows lets its
        // fragment transactions run before any lookup.
        main.findViewById(R.id.dis_menu_rb).performClick();
        idle();
        return main;
    }

    @Test
    public void inviteTabListsFilterAndOpens() throws Exception {
        MainActivity main = inviteTab("13800000001");
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        // Page 0 is already shown, so visiting pages 1 to 3 creates and loads the other three tab
        // fragments.
        for (int page = 1; page < 4; page++) {
            pager.setCurrentItem(page);
            idle();
        }
        // Without a filter, this user's data gives two rows on every tab.
        waitCounts(main, 2);

        main.findViewById(R.id.title_bar).findViewById(R.id.right_layout).performClick();
        // The filter screen's intent is captured and then launched by the test, since the click
        // only records it.
        Intent filter = waitForStarted(main);
        assertEquals("Invite", filter.getStringExtra("Tag"));
        final Activity shops = launch(ScreenShopActivity.class, filter);
        final ListView shopList = list(shops, R.id.shop_list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(shopList) == 2;
            }
        });
        // Choosing the row at position 1 and confirming narrows all four tabs to one row each.
        shopList.performItemClick(null, 1, 0);
        shops.findViewById(R.id.shop_title_bar).findViewById(R.id.right_layout).performClick();
        waitCounts(main, 1);

        ListView direct = (ListView) tabList(main, DirectInviteFragement.class);
        // The single remaining direct row belongs to shop 101, as the intent extra checked below
        // shows.
        direct.performItemClick(null, 1, 0);
        Intent invite = shadowOf(main).getNextStartedActivity();
        assertEquals(DirectInvitActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("101", ((DirectInviteInfo) invite.getSerializableExtra("DirectInviteInfo")).getShop_id());
        ((ListView) tabList(main, QRcodeInviteFragement.class)).performItemClick(null, 1, 0);
        Intent qrcodes = shadowOf(main).getNextStartedActivity();
        assertEquals(QRCodeDetailActivity.class.getName(), qrcodes.getComponent().getClassName());
        assertEquals("101", ((MyShopInfo) qrcodes.getSerializableExtra("MyShopInfo")).getShop_id());
        AdapterView<?> posters = tabList(main, PosterInviteFragement.class);
        posters.performItemClick(null, 0, 0);
        Intent poster = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewDetailActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals("海报邀请", poster.getStringExtra("title"));
        // The poster's share_url is passed through unchanged as an extra.
        assertEquals("http://mobile.shop.example/invite/poster?id=1", poster.getStringExtra("share_url"));

        // a filter to a shop with nothing to list leaves none of the rows shown before
        EventBus.getDefault().post(new InviteShopFilterEvent("邀人加盟界面过滤店铺", "999"));
        // All four tabs must drop to zero rows, including any that showed rows before.
        waitCounts(main, 0);
    }

    @Test
    public void directInvitePullUpAfterAFailedOneLoadsTheSamePage() throws Exception {
        // 13800000008 has eleven shops: ten invites on page 1, one on page 2
        MainActivity main = inviteTab("13800000008");
        // The wrapper around the list, its parent, is the view that receives the pull gestures.
        final ListView direct = (ListView) tabList(main, DirectInviteFragement.class);
        View pullView = (View) direct.getParent();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(direct) == 10;
            }
        });
        // A pull-up made while offline fails with the network toast.
        pullUpOffline(pullView, "请检查您的网络设置...");
        idle();
        // The retry must ask for page 2 again rather than move past it, so exactly one more row
        // arrives to make eleven.
        pull(pullView, false);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(direct) == 11;
            }
        });
        // Index 10 is the eleventh invite, the only one on page 2.
        assertEquals("晨晨的小店10", ((DirectInviteInfo) item(direct, 10)).getShop_name());
    }

    @Test
    public void directInviteSharesAndQrCodesShowOnTheirPoster() throws Exception {
        // The token returned by signIn lets the test fetch the same server data that the screens
        // show.
        String token = signIn("13800000001");
        JsonObject invites = post("/invite/get-invite-list", "token", token, "page", "1", "pageSize", "10");
        // The first invite from the server is passed as the serializable extra that the direct
        // list sends.
        DirectInviteInfo info = new Gson().fromJson(invites.getAsJsonArray("result").get(0), DirectInviteInfo.class);
        Activity direct = launch(DirectInvitActivity.class, new Intent().putExtra("DirectInviteInfo", info));
        assertEquals("小薇的山货铺", text(direct, R.id.inviterShopName));
        // The inviter text is loaded asynchronously, so the test waits for it.
        waitForText(direct, R.id.qrInviterText, "weiwei");
        direct.findViewById(R.id.viewInviterInvite).performClick();
        // The last recorded share is the one made by this click.
        Platform.ShareParams shared = ShareSDK.getShares().get(ShareSDK.getShares().size() - 1);
        assertEquals("小薇邀请你一起开微店", shared.getTitle());
        assertEquals(info.getAgent_url(), shared.getUrl());

        JsonObject shops = post("/shop/get-my-shop-list", "token", token, "page", "1", "pageSize", "10");
        MyShopInfo shop = new Gson().fromJson(shops.getAsJsonObject("result").getAsJsonArray("list").get(0), MyShopInfo.class);
        Activity detail = launch(QRCodeDetailActivity.class, new Intent().putExtra("MyShopInfo", shop));
        // "1/2" means this shop has two codes and the first one is selected.
        waitForText(detail, R.id.page_index, "1/2");
        Gallery gallery = (Gallery) detail.findViewById(R.id.qrcode_gallery);
        gallery.setSelection(1);
        waitForText(detail, R.id.page_index, "2/2");
        // a poster code: placed by fractions of its 260 x 355 dp background
        FrameLayout.LayoutParams code = (FrameLayout.LayoutParams) gallery.getSelectedView().findViewById(R.id.iv_qrcode)
                .getLayoutParams();
        // The margins must fall inside the 260 by 355 background, e.g. leftMargin 40 with width
        // 120 ends at 160, which is within 260.
        assertTrue(code.leftMargin > 0 && code.leftMargin + code.width <= 260);
        assertTrue(code.topMargin > 0 && code.topMargin + code.height <= 355);
        // Saving from the gallery first shows a dialog.
        detail.findViewById(R.id.save_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // InvitateDetailsActivity: nothing starts it; it takes a code as "qrcode"
        Qrcode poster = new Gson().fromJson(post("/invite/get-list", "token", token, "shopId", "101")
                .getAsJsonObject("result").getAsJsonArray("qrcode").get(1), Qrcode.class);
        Activity full = launch(InvitateDetailsActivity.class, new Intent().putExtra("qrcode", poster));
        FrameLayout.LayoutParams bg = (FrameLayout.LayoutParams) full.findViewById(R.id.poster_bg_image).getLayoutParams();
        code = (FrameLayout.LayoutParams) full.findViewById(R.id.qrcode_image).getLayoutParams();
        // The background is centred across the display width, so its left edge is half of the
        // spare width. For example, a 480-wide display and a 260-wide background give a left edge
        // at 110, and the code must start right of it.
        int left = (full.getWindowManager().getDefaultDisplay().getWidth() - bg.width) / 2;
        assertTrue(code.leftMargin > left && code.leftMargin + code.width <= left + bg.width);
        assertTrue(code.topMargin > 0 && code.topMargin + code.height <= bg.height);
        // A long press on the poster opens the save confirmation dialog.
        full.findViewById(R.id.poster_container).performLongClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.save_confirm_btn).isShown());

        // a centred code with the shop logo over it
        Qrcode centred = new Gson().fromJson(post("/invite/get-list", "token", token, "shopId", "101")
                .getAsJsonObject("result").getAsJsonArray("qrcode").get(0), Qrcode.class);
        full = launch(InvitateDetailsActivity.class, new Intent().putExtra("qrcode", centred));
        // Code 0 of the same list is the centred kind, which shows the logo image over the code.
        assertTrue(full.findViewById(R.id.qr_logo_image).isShown());
    }
}
