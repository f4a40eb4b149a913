/*
 * Signs in, opens the web page screen with the extras WebPageTest.detail() gives, and taps its
 * share button; the test then picks platforms in the menu or shares directly, and reads the
 * results back from ShareSDK.getShares(). Each tap goes through share(), which waits out the
 * screen's double-click guard and returns the menu the tap showed. The tests check that the menu's
 * title, text, link and image reach each WeChat share, that the extra button copies the link, and
 * that the menu appears on the screen that asked for it.
 */
package com.velritia.microstore.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.velritia.VelritiaShareManager;

import com.velritia.microstore.R;
import com.velritia.microstore.ServerTestCase;
import com.velritia.microstore.activity.WebViewDetailActivity;
import com.velritia.microstore.model.VelritiaShareEntity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Sharing a page to WeChat friends and moments (VelritiaShareManager through the ShareSDK stand-in). */
public class ShareTest extends ServerTestCase {

    /**
     * The recorded shares are static and outlive a test, so they are cleared after sign-in and
     * index 0 is this test's first share.
     */
    @Before
    public void signInFirst() throws Exception {
        signIn("13800000001");
        ShareSDK.getShares().clear();
    }

    /**
     * Joins platform, title, text, link and image link with spaces. The expected string in the
     * first test therefore begins with a space, with the platform name put in front of it.
     */
    static String describe(Platform.ShareParams share) {
        return share.getPlatform() + " " + share.getTitle() + " " + share.getText() + " " + share.getUrl() + " "
                + share.getImageUrl();
    }

    /** Taps the page's share button (a second tap within 800 ms counts as a double click and is dropped). */
    static OnekeyShare share(WebViewDetailActivity page) throws Exception {
        // 900 ms clears the 800 ms window with 100 ms to spare, so two calls in a row both
        // register as taps.
        Thread.sleep(900);
        page.findViewById(R.id.share).performClick();
        return OnekeyShare.getLastShown();
    }

    @Test
    public void pageIsSharedToWechatFriendsAndMoments() throws Exception {
        WebViewDetailActivity page = launch(WebViewDetailActivity.class, WebPageTest.detail());
        // Title, text, link and image come from detail()'s share_title, share_content, share_url
        // and log_pic extras. The link is the plain PAGE, not the login-wrapped url the screen
        // loads.
        String shared = " 三人成团立减 高山红茶 250g " + WebPageTest.PAGE + " http://data.shop.example/static/act1.png";
        // Each tap shows the menu and records a share with no platform. clickPlatform replaces
        // that record with one for the chosen platform, so after two taps exactly two shares
        // remain, in tap order.
        share(page).clickPlatform(VelritiaShareManager.WECHAT);
        share(page).clickPlatform(VelritiaShareManager.WECHATMOMENTS);
        assertEquals(2, ShareSDK.getShares().size());
        assertEquals("Wechat" + shared, describe(ShareSDK.getShares().get(0)));
        assertEquals("WechatMoments" + shared, describe(ShareSDK.getShares().get(1)));

        // the menu's extra button copies the link
        OnekeyShare.getLastShown().clickCustomerLogo();
        // The copied link is PAGE, the share link, not the login url the page was loaded with.
        assertEquals(WebPageTest.PAGE, ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuShowsOnTheScreenThatSharesAndDirectSharesCarryTheLink() throws Exception {
        WebViewDetailActivity first = launch(WebViewDetailActivity.class, WebPageTest.detail());
        share(first);
        first.finish();
        WebViewDetailActivity second = launch(WebViewDetailActivity.class, WebPageTest.detail());
        // The first screen's menu was shown on first, so only the screen that asked for the menu
        // may show it.
        assertEquals(second, share(second).getShownOn());

        // a goods link shared straight to WeChat (ProductDetailsActivity) goes as a web page with its link
        VelritiaShareEntity goods = new VelritiaShareEntity();
        goods.setUrl("http://mobile.shop.example/goods_default/detail?id=1&shop_id=101");
        VelritiaShareManager.getInstance(second).shareForPlat(goods, VelritiaShareManager.WECHAT);
        // The last entry is taken because the menu tap on second has already recorded a share
        // ahead of it.
        Platform.ShareParams last = ShareSDK.getShares().get(ShareSDK.getShares().size() - 1);
        assertEquals(Platform.SHARE_WEBPAGE + " " + goods.getUrl(), last.getShareType() + " " + last.getUrl());
    }
}
