/*
 * WebView screen for order pages. It reads the URL, title, share data, analytics string and the
 * name, total_price and address extras from the intent, then sets up the WebView with the JsBridge
 * and the order clients and wires the back, close and share controls before loading.
 * requestOrderUrl asks UnifiedPayApi for prepay data through OrderUrlCallback. startWxPay turns a
 * PrePayEntity into a WeChat PayReq and sends it. URL tracking on back and on result 611, and the
 * error placeholder, work as they do in WebViewDetailActivity.
 */
package com.velritia.microstore.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.velritia.VelritiaShareManager;

import com.velritia.microstore.R;
import com.velritia.microstore.api.UnifiedPayApi;
import com.velritia.microstore.web.JsBridge;
import com.velritia.microstore.model.VelritiaShareEntity;
import com.velritia.microstore.model.PrePayEntity;
import com.velritia.microstore.util.AnalyticsTracker;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WebViewOrderActivity extends BaseActivity {
    Button closeButton;


    String commodityDetailUrl;
    boolean fromAboutFanXiang = false;
    private boolean fromMyOrder = false;

    boolean initialLoad = true;
    Handler handler = new Handler();
    String currentUrl;
    String previousUrl;

    // 记录详情活动的ga 值
    String gaStr;

    /**
     * Unlike on the detail screen, this is assigned only inside startWxPay, not in onCreate.
     */
    private IWXAPI wxApi;

    private RelativeLayout backLayout;
    private RelativeLayout shareLayout;

    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_webview_detail);


        initView();

    }

    /**
     * 初始化VIEW
     *
     */
    @SuppressLint({"JavascriptInterface", "NewApi"})
    private void initView() {
        webContainer = (LinearLayout) findViewById(R.id.view_webview_frame_main_container);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        commodityDetailUrl = getIntent().getStringExtra("commodity_detail_content_url");

        previousUrl = url;
        currentUrl = url;
        logPic = getIntent().getStringExtra("log_pic");
        shareTitle = getIntent().getStringExtra("share_title");
        shareContent = getIntent().getStringExtra("share_content");
        shareUrl = getIntent().getStringExtra("share_url");
        fromAboutFanXiang = getIntent().getBooleanExtra(
                "isFromAboutFanXiang", false);

        fromMyOrder = getIntent().getBooleanExtra("isFromMyOrder", false);

        gaStr = getIntent().getStringExtra("gaStr");
        AnalyticsTracker.getInstance().trackScreen(gaStr);

        // getStringExtra gives null for any of these three extras that the caller leaves out.
        name = getIntent().getStringExtra("name");
        totalPrice = getIntent().getStringExtra("total_price");
        address = getIntent().getStringExtra("address");

        progressBar = (ProgressBar) findViewById(R.id.view_webview_frame_progress);
        webView = (WebView) findViewById(R.id.myWebView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // File access is on, and LOAD_NO_CACHE makes every load go to the network instead of using
        // cached copies of the order pages.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        if (Build.VERSION.SDK_INT >= 17) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        titleView = (TextView) findViewById(R.id.title);
        webView.addJavascriptInterface(new JsBridge(this, webView, titleView),
                "WebviewContainer");

        // The order-specific WebView and chrome clients are installed after the bridge and before
        // any URL is loaded.
        webView.setWebViewClient(new OrderWebViewClient(this));
        webView.setWebChromeClient(new WebOrderChromeClient(this));

        initPlaceholder();

        backLayout = (RelativeLayout) findViewById(R.id.back);
        shareLayout = (RelativeLayout) findViewById(R.id.share);
        closeButton = (Button) findViewById(R.id.close);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // Sharing is hidden when either isFromAboutFanXiang or isFromMyOrder is true; otherwise
        // WebOrderShareListener handles the tap.
        if (fromAboutFanXiang || fromMyOrder) {
            shareLayout.setVisibility(View.GONE);
        } else {
            shareLayout.setVisibility(View.VISIBLE);
            shareLayout.setOnClickListener(new WebOrderShareListener(this));
        }

        backLayout.setOnClickListener(new WebOrderBackListener(this));

        closeButton.setOnClickListener(new OrderCloseClickListener(this));
        closeButton.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

    }

    /**
     * A null entity does nothing. The request fields are copied from the server's prepay result,
     * and sign comes from the server unchanged because nothing here computes it. packageValue is
     * the fixed "Sign=WXPay" value that WeChat app payment uses.
     */
    public void startWxPay(PrePayEntity result) {
        if (null != result) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            PayReq req = new PayReq();
            req.appId = result.getAppid();
            req.partnerId = result.getPartnerid();
            req.prepayId = result.getPrepayid();
            req.nonceStr = result.getNoncestr();
            req.timeStamp = result.getTimestamp();
            req.packageValue = "Sign=WXPay";
            req.sign = result.getSign();
            // After the request is sent, wxApi is replaced by an API for a second app id, created
            // with the signature check flag set to true and then registered. The request already
            // sent stays as it was.
            wxApi.sendReq(req);
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_SECOND_WECHAT_APP_ID",
                    true);
            wxApi.registerApp("YOUR_SECOND_WECHAT_APP_ID");
        }
    }

    private VelritiaShareEntity shareEntity;

    private String logPic, shareTitle, shareContent, shareUrl;

    /**
     * 调用分享界面
     */
    protected void share() {

        // A fresh entity is built on each call. The title falls back to a fixed text, and the
        // other fields are set only when their extras are non-empty, with shareUrl used as both
        // url and title url.
        shareEntity = new VelritiaShareEntity();
        if (!TextUtils.isEmpty(shareTitle)) {
            shareEntity.setTitle(shareTitle);

        } else {
            shareEntity.setTitle("我的微店");
        }

        if (!TextUtils.isEmpty(shareUrl)) {
            shareEntity.setUrl(shareUrl);
        }

        if (!TextUtils.isEmpty(shareContent)) {
            shareEntity.setText(shareContent);
        }

        if (!TextUtils.isEmpty(shareUrl)) {
            shareEntity.setTitleUrl(shareUrl);
        }

        if (!TextUtils.isEmpty(logPic)) {
            shareEntity.setImageUrl(logPic);
        }
        VelritiaShareManager.getInstance(this).showShare(shareEntity, true);

    }

    protected void showPlaceholder() {
        // Every child of the WebView's LinearLayout except the last is removed before the
        // placeholder is inserted at index 0, so repeated calls never stack placeholders.
        LinearLayout parent = (LinearLayout) webView.getParent();

        initPlaceholder();
        while (parent.getChildCount() > 1) {
            parent.removeViewAt(0);
        }
        LayoutParams llp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        parent.addView(placeholderView, 0, llp);

        placeholderShown = true;
    }

    protected void initPlaceholder() {
        if (placeholderView == null) {
            placeholderView = View.inflate(this,
                    R.layout.view_server_exception, null);
            // A null listener still marks the placeholder clickable, so taps on it are taken by
            // the placeholder.
            placeholderView.setOnClickListener(null);
        }
    }

    private LinearLayout webContainer;
    WebView webView;
    ProgressBar progressBar;
    private View placeholderView;
    private boolean placeholderShown;
    // 姓名,总金额,地址
    private String name, totalPrice, address;
    private String url, title;

    /**
     * The order id goes both to OrderUrlCallback and to requestPrepay. The prepay result reaches
     * the callback and is never returned from here.
     */
    void requestOrderUrl(final String orderId) {

        UnifiedPayApi payApi = new UnifiedPayApi();
        payApi.setListener(new OrderUrlCallback(this, orderId));
        payApi.requestPrepay(orderId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 611 result for request 610 restores currentUrl from previousUrl.
        if (610 == requestCode) {
            if (611 == resultCode) {
                currentUrl = previousUrl;
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back steps through the WebView history first and hides the close button when no
            // history is left. Only then does it finish the activity, and the key is always
            // consumed.
            if (webView.canGoBack()) {
                webView.goBack();
                previousUrl = currentUrl;
                currentUrl = webView.getUrl();

                if (!webView.canGoBack()) {
                    closeButton.setVisibility(View.GONE);
                }
            } else {
                finish();
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from webContainer before destroy() is called, so it is not
        // destroyed while it is still in the view tree.
        webContainer.removeView(webView);
        webView.destroy();
        super.onDestroy();
    }
}
