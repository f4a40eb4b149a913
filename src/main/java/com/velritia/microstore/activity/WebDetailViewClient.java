/*
 * Controls navigation inside WebViewDetailActivity's WebView. After each load it shows the close
 * button only when there is history to go back to, and below API 17 it schedules the page's audio
 * script two seconds later. Every link click is handled here: pages opened with fromAboutFanXiang
 * follow only the first link, and product-detail links open the native CommodityDetailActivity or
 * a fixed replacement URL. Any other link loads in place, and a load error shows the activity's
 * placeholder.
 */
package com.velritia.microstore.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velritia.microstore.util.CommonUtils;

class WebDetailViewClient extends WebViewClient{

    final WebViewDetailActivity activity;

    WebDetailViewClient(WebViewDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.webView.canGoBack()) {
            activity.closeButton.setVisibility(View.VISIBLE);
        } else {
            activity.closeButton.setVisibility(View.GONE);
        }
        if (Build.VERSION.SDK_INT < 17) {
            // Posted on the activity's handler, so the script call runs 2000 ms later on that
            // handler's thread, not inside this callback.
            activity.handler.postDelayed(new WebDetailAudioRunnable(this), 2000);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        activity.showPlaceholder();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // In this mode only the first link is loaded; later links are dropped because true is
        // still returned.
        if (activity.fromAboutFanXiang) {
            if (activity.initialLoad) {
                view.loadUrl(url);
                activity.initialLoad = false;
            }
        } else {
            // webview中的链接调用本地的商品详情页
            activity.previousUrl = activity.currentUrl;
            activity.currentUrl = url;
            // A product link must contain all three parts: the goods_default/detail path, an id=
            // and a shop_id= parameter.
            if (url.contains("goods_default/detail")
                    && url.contains("id=") && url.contains("shop_id=")) {
                if (TextUtils.isEmpty(activity.commodityDetailUrl)) { // 识别到商品详情链接调用本地商品详情页
                    String goods_Id = CommonUtils.getQueryParam(url, "id");
                    // shop_id goes through CommonUtils.decryptText before use, while id is passed
                    // on as read.
                    String shop_Id = CommonUtils.decryptText(CommonUtils
                            .getQueryParam(url, "shop_id"));

                    Intent intent = new Intent(activity,
                            CommodityDetailActivity.class);
                    // isFromShopUrl is set only when the link was clicked on a shop_default/index
                    // page.
                    if (activity.previousUrl.contains("shop_default/index")) {
                        intent.putExtra("isFromShopUrl", true);
                    }
                    intent.putExtra("shopid", shop_Id);
                    intent.putExtra("goodsid", goods_Id);
                    // The detail screen is started for a result with request code 610, and the
                    // WebView stays on the current page.
                    activity.startActivityForResult(intent, 610);
                } else {
                    // A non-empty commodityDetailUrl sends every product link to that one URL
                    // instead.
                    view.loadUrl(activity.commodityDetailUrl);
                }
            } else {
                view.loadUrl(url);
            }
        }
        // Returning true means the WebView never follows a link by itself; each navigation happens
        // only through the loadUrl calls above.
        return true;
    }
}
