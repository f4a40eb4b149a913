/*
 * Turns calls from page JavaScript in a WebView into app actions. callAppFunc moves each call to
 * the UI thread, and handleAppFunc parses the query-string parameters and dispatches on
 * functionName. The handlers start activities, change the title view, show a toast, share to
 * WeChat Moments, or answer the page. Answers go back by loading a javascript: URL that calls a
 * page function with the same name as functionName, passing a numeric code, a message and
 * sometimes a value. The device-info and token handlers, and opening an activity by class name,
 * first require that the WebView's current URL is on the app's own host.
 */
package com.velritia.microstore.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velritia.microstore.R;
import com.velritia.microstore.activity.MainActivity;
import com.velritia.microstore.activity.WebViewDetailActivity;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.util.MessageUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.util.Map;

public class JsBridge {
    // The host of the app's own pages (CommonUtils.buildLoginUrl); only they get the token, the device's ids
    // and the app's screens
    private static final String PAGE_HOST = "mobile.shop.example";

    /**
     * Must be an Activity: callAppFunc and closePage cast it, so any other Context throws
     * ClassCastException on the first call from the page.
     */
    private Context context;
    /**
     * Serves two roles: isOwnPage reads its current URL, and every callback is delivered by
     * loading a javascript: URL into it.
     */
    private WebView webView;
    private TextView titleView;

    public JsBridge(Context context, WebView webView, TextView titleView) {
        this.context = context;
        this.webView = webView;
        this.titleView = titleView;
    }

    // Called from page JavaScript on the WebView's JavaBridge thread; the function runs on the UI thread
    @JavascriptInterface
    public void callAppFunc(final String params) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The handlers call WebView.getUrl and loadUrl and change views, and Android
                // allows those calls only on the UI thread, so the handlers run here and not on
                // the bridge thread.
                handleAppFunc(params);
            }
        });
    }

    // Dispatches on the "functionName" parameter
    private void handleAppFunc(String params) {
        // For params "functionName=fanShare_chgPageTitle&title=Home", the map holds functionName
        // and title. A null or empty map leaves functionName empty, and a name matching no branch
        // below does nothing, so the page gets no callback in either case.
        Map<String, String> map = CommonUtils.parseQueryParams(params);
        String functionName = "";
        if (null != map && map.size() != 0) {
            functionName = map.get("functionName");
        }
        if (!TextUtils.isEmpty(functionName)) {
            if ("fanShare_openDetailUrl".equals(functionName)) {
                openDetailUrl(map);
            } else if ("fanShare_closePage".equals(functionName)) {
                closePage();
            } else if ("fanShare_openUrlByOsBrowser".equals(functionName)) {
                openBrowser(map);
            } else if ("fanShare_getAppVersion".equals(functionName)) {
                callbackWithAppVersion(functionName);
            } else if ("fanShare_getMobileDeviceInfo".equals(functionName)) {
                callbackWithDeviceInfo(functionName, map);
            } else if ("fanShare_chgPageTitle".equals(functionName)) {
                setPageTitle(functionName, map);
            } else if ("fanShare_share_openMenu".equals(functionName)) {
                shareToWechatMoments(functionName, map);
            } else if ("fanShare_popAppHint".equals(functionName)) {
                showToast(map);
            } else if ("fanShare_openPage".equals(functionName)) {
                openPage(map);
            } else if ("fanShare_getPhoneTicket".equals(functionName)) {
                callbackWithToken(functionName);
            }else if ("fanShare_getUserId".equals(functionName)) {
                callbackWithUserId(functionName);
            }
        }
    }

    private void openDetailUrl(Map<String, String> map) {
        String encodeUrl = map.get("encodeUrl");
        String pageTitle = map.get("pageTitle");

        if (TextUtils.isEmpty(encodeUrl)) {
            return;
        }
        String url = URLDecoder.decode(encodeUrl);
        Intent intent = new Intent(context, WebViewDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", pageTitle);
        context.startActivity(intent);
    }

    /**
     * Finishes the Activity that hosts this WebView, not a page inside it.
     */
    private void closePage() {
        ((Activity) context).finish();
    }

    private void openBrowser(Map<String, String> map) {
        String encodeUrl = map.get("encodeUrl");
        String url = "";
        if (!TextUtils.isEmpty(encodeUrl)) {
            url = URLDecoder.decode(encodeUrl);
        }
        // ACTION_VIEW lets the system choose an app for the URI; when no activity matches, the
        // exception is printed and the call ends silently.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void callbackWithAppVersion(String functionName) {
        String messageCode = "1000";
        String message = "操作成功";
        String versionName = MessageUtils.getAppVersionName(context);
        if (TextUtils.isEmpty(versionName)) {
            messageCode = "1003";
            message = "versionName为空";
        }
        // With version 2.1.0 the page runs fanShare_getAppVersion(1000,"<message>","2.1.0"). The
        // code goes in unquoted as a number literal, and the strings go through quote.
        String callback = "javascript:" + functionName + "(" + messageCode + "," + quote(message) + "," + quote(versionName) + ")";
        webView.loadUrl(callback);
    }

    private void callbackWithDeviceInfo(String functionName, Map<String, String> map) {
        // Device identifiers go only to the app's own pages; any other page gets no callback at
        // all.
        if (!isOwnPage()) {
            return;
        }
        String deviceId = CommonUtils.getDeviceId(context);
        String NetworkType = CommonUtils.getNetworkType(context);
        String SubscriberId = CommonUtils.getSubscriberId(context);
        Map screenSize = CommonUtils.getScreenSize(context);
        String Brand = CommonUtils.getBrand();
        String Model = CommonUtils.getModel();
        String OsVersion = CommonUtils.getOsVersion();
        String AppVersion = MessageUtils.getAppVersionName(context);

        JsonObject jo = new JsonObject();
        jo.addProperty("IMEI", deviceId);
        jo.addProperty("NetworkType", NetworkType);
        jo.addProperty("IMSI", SubscriberId);
        // Height comes first, so a 1080-wide, 1920-high screen is reported as 1920×1080.
        jo.addProperty("DisplayResolution", screenSize.get("height") + "×" + screenSize.get("width"));
        jo.addProperty("Brand", Brand);
        jo.addProperty("Model", Model);
        jo.addProperty("OsVersion", OsVersion);
        jo.addProperty("AppVersion", AppVersion);

        // The JSON object text is also a valid JavaScript object literal, so the page function
        // receives an object rather than a string.
        String callback = "javascript:" + functionName + "(" + jo.toString() + ")";
        webView.loadUrl(callback);
    }

    /**
     * Only a non-empty title replaces the text, and no callback is sent either way.
     */
    private void setPageTitle(String functionName, Map<String, String> map) {
        String title = map.get("title");
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    private void shareToWechatMoments(String functionName, Map<String, String> map) {
        // Each missing field below gets a default value and overwrites the code and message.
        // Because the checks run in order, the last missing one wins: with title and iconURL both
        // missing, the page sees 1007.
        String messageCode = "1000";
        String message = "操作成功";
        String iconURL = map.get("iconURL");
        if (!TextUtils.isEmpty(iconURL)) {
            iconURL = URLDecoder.decode(iconURL);
        }
        String detailURL = map.get("detailURL");
        if (!TextUtils.isEmpty(detailURL)) {
            detailURL = URLDecoder.decode(detailURL);
        }
        String title = map.get("title");
        String description = map.get("description");

        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        if (!TextUtils.isEmpty(title)) {
            sp.setTitle(title);
        } else {
            sp.setTitle("来自示例app");
            messageCode = "1004";
            message = "title为空";
        }
        if (!TextUtils.isEmpty(description)) {
            sp.setText(description);
        } else {
            sp.setText("来自示例app");
            messageCode = "1005";
            message = "description为空";
        }
        if (!TextUtils.isEmpty(detailURL)) {
            sp.setUrl(detailURL);
        } else {
            sp.setUrl("http://www.shopvendor.example");
            messageCode = "1006";
            message = "detailURL为空";
        }
        if (!TextUtils.isEmpty(iconURL)) {
            sp.setImageUrl(iconURL);
        } else {
            // default share icon drawable
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
            sp.setImageData(bitmap);
            messageCode = "1007";
            message = "iconURL为空";
        }

        // 在操作之前先设定平台名称
        Platform weChatMoments = ShareSDK.getPlatform(context, WechatMoments.NAME);
        // The callback follows straight after share, so its code tells only which fields were
        // defaulted, not how the share ended.
        weChatMoments.share(sp);

        String callback = "javascript:" + functionName + "(" + messageCode + "," + quote(message) + ")";
        webView.loadUrl(callback);
    }

    private void showToast(Map<String, String> map) {
        String msg = map.get("msg");
        if (!TextUtils.isEmpty(msg)) {
            // Shown only for a non-empty msg; there is no callback.
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    private void openPage(Map<String, String> map) {
        String tabIndex = map.get("tabIndex");
        String pageName = map.get("pageName");
        // tabIndex takes precedence over pageName. It opens MainActivity with the shop id from
        // preferences, or an empty string if none is stored.
        if (!TextUtils.isEmpty(tabIndex)) {
            String shopId = AppPreferences.getInstance().getString("ddc.shopid", "");
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("js_tabIndex", tabIndex);
            intent.putExtra("type", 2);
            intent.putExtra("shop_id", shopId);
            intent.putExtra("isFromJS", true);
            context.startActivity(intent);
        } else if (!TextUtils.isEmpty(pageName) && isOwnPage()) {
            Class classObj;
            try {
                // pageName must be a fully qualified class name, such as
                // com.velritia.microstore.activity.MainActivity. An unknown name, or a class not
                // declared as an activity, ends in one of the two caught exceptions, which are
                // printed and ignored.
                classObj = Class.forName(pageName);
                Intent intent = new Intent(context, classObj);
                context.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void callbackWithToken(String functionName) {
        if (!isOwnPage()) {
            return;
        }
        String messageCode = "1000";
        String message = "操作成功";
        // If no token is stored, AppContext.cacheKey is used instead. The 1002 code appears only
        // when that fallback is empty too.
        String token = AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey);
        if (TextUtils.isEmpty(token)) {
            messageCode = "1002";
            message = "token为空";
        }

        String callback = "javascript:" + functionName + "(" + messageCode + "," + quote(message) + "," + quote(token) + ")";
        webView.loadUrl(callback);
    }

    private void callbackWithUserId(String functionName) {
        String messageCode = "1000";
        String message = "操作成功";
        // If no user id is stored, AppContext.currentId is used instead. The 1001 code appears
        // only when both are empty.
        String userId = AppPreferences.getInstance().getString("ddc.userid", AppContext.currentId);
        if (TextUtils.isEmpty(userId)) {
            messageCode = "1001";
            message = "user_id为空";
        }

        String callback = "javascript:" + functionName + "(" + messageCode + "," + quote(message) + "," + quote(userId) + ")";
        webView.loadUrl(callback);
    }

    private boolean isOwnPage() {
        // getUrl is null before the first page loads, and the check then fails.
        String url = webView.getUrl();
        return url != null && PAGE_HOST.equals(Uri.parse(url).getHost());
    }

    // A JavaScript string literal, so that the page receives the value as a string
    private static String quote(String value) {
        // Gson escapes quotes and backslashes, so a"b arrives as "a\"b" and cannot end the literal
        // early. A null value becomes the bare JavaScript null.
        return value == null ? "null" : new JsonPrimitive(value).toString();
    }
}
