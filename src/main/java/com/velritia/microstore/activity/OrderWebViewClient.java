/*
 * WebViewClient for WebViewOrderActivity that shows the close button only on pages after the
 * first, shows a placeholder on load errors and routes every link. Commodity links open
 * CommodityDetailActivity for result, buy links start a prepay request, and other links load in
 * the same WebView. With fromAboutFanXiang set, only the first intercepted URL is loaded.
 */
package com.velritia.microstore.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velritia.microstore.util.CommonUtils;

class OrderWebViewClient extends WebViewClient {

    final WebViewOrderActivity activity;

    OrderWebViewClient(WebViewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.webView.canGoBack()) {// 如果不是首页显示关闭按钮
            activity.closeButton.setVisibility(View.VISIBLE);
        } else {
            activity.closeButton.setVisibility(View.GONE);
        }

        //sdk版本小于17时，延时2秒后播放
        if (Build.VERSION.SDK_INT < 17) {
            activity.handler.postDelayed(new AudioPlayRunnable(this), 2000);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.showPlaceholder();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (activity.fromAboutFanXiang) {
            if (activity.initialLoad) {
                view.loadUrl(url);
                activity.initialLoad = false;
            }
        } else {
            // previousUrl keeps the page before this link, so a commodity link clicked from a
            // shop_default/index page can be flagged with isFromShopUrl.
            activity.previousUrl = activity.currentUrl;
            activity.currentUrl = url;
            // A link counts as a commodity only when it contains all three substrings; the shop_id
            // value is decrypted before being sent as the "shopid" extra.
            if (url.contains("goods_default/detail") && url.contains("id=") && url.contains("shop_id=")) {// 是否是商品URL
                if (TextUtils.isEmpty(activity.commodityDetailUrl)) {
                    String id = CommonUtils.getQueryParam(url, "id");
                    String encryptedStr = CommonUtils.getQueryParam(url, "shop_id");
                    String shopId = CommonUtils.decryptText(encryptedStr);
                    Intent intent = new Intent(activity, CommodityDetailActivity.class);
                    if (activity.previousUrl.contains("shop_default/index")) {
                        intent.putExtra("isFromShopUrl", true);
                    }
                    intent.putExtra("shopid", shopId);
                    intent.putExtra("goodsid", id);
                    activity.startActivityForResult(intent, 610);
                } else {
                    view.loadUrl(activity.commodityDetailUrl);
                }
            } else if (url.contains("/buy/index?id=")) {
                // The order number is everything after the last "/buy/index?id=", e.g.
                // ".../buy/index?id=123&x=1" gives "123&x=1"; an empty remainder sends no request.
                String orderNo = url.substring(url.lastIndexOf("/buy/index?id=") + "/buy/index?id=".length());
                if (!TextUtils.isEmpty(orderNo)) {
                    activity.requestOrderUrl(orderNo);
                }
            } else {
                view.loadUrl(url);
            }
        }

        // Returning true on every path means the WebView never follows a link by itself; each load
        // goes through loadUrl here.
        return true;
    }


}
