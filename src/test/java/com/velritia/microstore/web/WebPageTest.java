/*
 * Opens WebViewDetailActivity before each test with the extras the popularize list passes, then
 * plays the part of its page. call() invokes the JsBridge registered as "WebviewContainer" with a
 * function name and URL-encoded query parameters, on a thread of its own. It then runs the main
 * looper and returns the last URL the WebView loaded, which holds the javascript: reply when one
 * is sent. The tests cover loading through the site's log-in redirect, sharing and back, each app
 * function, and the refusal of data and screens to pages of other sites.
 */
package com.velritia.microstore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velritia.microstore.R;
import com.velritia.microstore.ServerTestCase;
import com.velritia.microstore.activity.MainActivity;
import com.velritia.microstore.activity.WebViewDetailActivity;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.util.CommonUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The web page screen and the functions its pages call (web/JsBridge). */
public class WebPageTest extends ServerTestCase {

    static final String PAGE = "http://mobile.shop.example/activity/detail?id=1";

    WebViewDetailActivity page;
    WebView webView;
    String token;

    /** The page as the popularize list opens it (MarketingItemClickListener). */
    static Intent detail() {
        // The url is wrapped by buildLoginUrl, so the page first loads through the log-in path
        // with the token. The plain page stays as the share_url.
        return new Intent().putExtra("title", "春茶拼团").putExtra("url", CommonUtils.buildLoginUrl(PAGE))
                .putExtra("share_url", PAGE).putExtra("log_pic", "http://data.shop.example/static/act1.png")
                .putExtra("share_title", "三人成团立减").putExtra("share_content", "高山红茶 250g")
                .putExtra("gaStr", "ANDROID_营销活动详情页面");
    }

    @Before
    public void openPage() throws Exception {
        token = signIn("13800000001");
        page = launch(WebViewDetailActivity.class, detail());
        webView = (WebView) page.findViewById(R.id.myWebView);
    }

    String call(String params) throws Exception {
        // Calls made without an origin come from PAGE, the page's own site.
        return call(PAGE, params);
    }

    /** The page calls the app as a WebView does: on another thread (its JavaBridge thread), from the page it shows. */
    String call(String from, final String params) throws Exception {
        // a WebView stays on its page while script runs; Robolectric's takes each javascript: load as the page
        webView.loadUrl(from);
        // The bridge is called off the main thread, as a WebView does. Joining before idling
        // ensures that any UI work the call posts is queued before the looper runs it.
        Thread bridge = new Thread(new Runnable() {
            public void run() {
                ((JsBridge) shadowOf(webView).getJavascriptInterface("WebviewContainer")).callAppFunc(params);
            }
        });
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
        // Replies are loaded as javascript: URLs. When no reply is sent, the page URL loaded above
        // remains the last URL, which the other-site test relies on.
        return shadowOf(webView).getLastLoadedUrl();
    }

    static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    @Test
    public void pageLoadsThroughLogInAndBackAndShareWork() throws Exception {
        assertEquals("春茶拼团", text(page, R.id.title));
        String loaded = shadowOf(webView).getLastLoadedUrl();
        // The redirect target is URL-encoded and the token is appended as its own parameter.
        assertEquals("http://mobile.shop.example/login/app?redirect=" + enc(PAGE) + "&token=" + token, loaded);
        // The same log-in path is requested on the test server with redirects off, so that the 302
        // and its Location header can be read directly.
        HttpURLConnection login = (HttpURLConnection) new URL(base() + loaded.substring(loaded.indexOf("/login")))
                .openConnection();
        login.setInstanceFollowRedirects(false);
        assertEquals(302, login.getResponseCode());
        assertEquals(PAGE, login.getHeaderField("Location"));

        ShareSDK.getShares().clear();
        page.findViewById(R.id.share).performClick();
        assertEquals("三人成团立减", ShareSDK.getShares().get(0).getTitle());
        // back goes back in the page while it has history, then closes the screen
        shadowOf(webView).setCanGoBack(true);
        page.findViewById(R.id.back).performClick();
        // Exactly one goBack call is made while the page reports history.
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        shadowOf(webView).setCanGoBack(false);
        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void eachAppFunctionDoesWhatItSays() throws Exception {
        call("fanShare_chgPageTitle?title=" + enc("拼团规则"));
        assertEquals("拼团规则", text(page, R.id.title));
        // a parameter without "=" is read as empty
        call("fanShare_chgPageTitle?full&title=" + enc("规则"));
        assertEquals("规则", text(page, R.id.title));
        call("fanShare_popAppHint?msg=" + enc("已参团"));
        assertEquals("已参团", ShadowToast.getTextOfLatestToast());
        // values reach the page as JavaScript strings
        assertEquals("javascript:fanShare_getAppVersion(1000,\"操作成功\",\"1.0\")", call("fanShare_getAppVersion"));
        assertEquals("javascript:fanShare_getPhoneTicket(1000,\"操作成功\",\"" + token + "\")",
                call("fanShare_getPhoneTicket"));
        assertEquals("javascript:fanShare_getUserId(1000,\"操作成功\",\"" + AppContext.currentId + "\")",
                call("fanShare_getUserId"));
        String info = call("fanShare_getMobileDeviceInfo");
        // Unlike the other replies, this one's whole argument list is parsed as a single JSON
        // object, taken from after the first "(" up to the final ")".
        JsonObject device = JsonParser.parseString(info.substring(info.indexOf('(') + 1, info.length() - 1))
                .getAsJsonObject();
        assertEquals("1.0", device.get("AppVersion").getAsString());
        assertEquals(android.os.Build.MODEL, device.get("Model").getAsString());
        // The resolution is width and height joined by the "×" sign.
        assertTrue(device.get("DisplayResolution").getAsString().matches("\\d+×\\d+"));

        String next = "http://mobile.shop.example/material/topic?id=1&from=page";
        // URL arguments are encoded twice, once here for the value and once by the query. The
        // bridge must recover next with its own "&from=page" intact.
        call("fanShare_openDetailUrl?encodeUrl=" + enc(enc(next)) + "&pageTitle=" + enc("专题"));
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(next + " 专题", opened.getStringExtra("url") + " " + opened.getStringExtra("title"));
        call("fanShare_openUrlByOsBrowser?encodeUrl=" + enc(enc(next)));
        opened = shadowOf(page).getNextStartedActivity();
        // openUrlByOsBrowser hands the URL to the system with ACTION_VIEW rather than opening an
        // app screen.
        assertEquals(Intent.ACTION_VIEW + " " + next, opened.getAction() + " " + opened.getDataString());
        // A pageName opens the activity of that class name.
        call("fanShare_openPage?pageName=com.velritia.microstore.activity.FeedBackActivity");
        assertEquals("com.velritia.microstore.activity.FeedBackActivity",
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // an app tab: the main screen opens on it, and back closes it again
        call("fanShare_openPage?tabIndex=3");
        opened = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        MainActivity main = launch(MainActivity.class, opened);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("3").isVisible());
        // Back on a main screen opened this way finishes it.
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(main.isFinishing());

        ShareSDK.getShares().clear();
        // The share menu replies with only the code and message. The share itself is recorded for
        // WechatMoments with the decoded URLs.
        assertEquals("javascript:fanShare_share_openMenu(1000,\"操作成功\")", call("fanShare_share_openMenu?iconURL="
                + enc(enc("http://data.shop.example/static/t1.png")) + "&detailURL=" + enc(enc(next)) + "&title="
                + enc("好茶") + "&description=" + enc("从水温到器具")));
        Platform.ShareParams moments = ShareSDK.getShares().get(0);
        assertEquals("WechatMoments 好茶 从水温到器具 " + next + " http://data.shop.example/static/t1.png",
                moments.getPlatform() + " " + moments.getTitle() + " " + moments.getText() + " " + moments.getUrl()
                        + " " + moments.getImageUrl());

        call("fanShare_closePage");
        assertTrue(page.isFinishing());
    }

    @Test
    public void pagesOfOtherSitesGetNoTokenNoIdsAndNoScreen() throws Exception {
        String other = "http://other.example/page";
        // The token is not given to another site: no reply is loaded, so the last URL stays the
        // other page.
        assertEquals(other, call(other, "fanShare_getPhoneTicket"));
        assertEquals(other, call(other, "fanShare_getMobileDeviceInfo"));
        call(other, "fanShare_openPage?pageName=com.velritia.microstore.activity.FeedBackActivity");
        // An openPage call from another site starts no activity.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
