/*
 * Receives WeChat pay results. onCreate and onNewIntent hand each intent to the SDK, which calls
 * onResp. A pay response first finishes every activity listed in MessageUtils.payActivities and
 * clears the list. It then opens PaySuccessActivity on code 0, or on -1 and -2 fetches the user
 * index so that CartCountCallback can call openMyOrder with the order URL.
 */
package com.velritia.microstore.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velritia.microstore.activity.PaySuccessActivity;
import com.velritia.microstore.activity.WebViewOrderActivity;
import com.velritia.microstore.api.UserIndexApi;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.util.MessageUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

    private IWXAPI     api;

    private void fetchMyOrderUrl() {
        UserIndexApi myOrderUrlReq = new UserIndexApi();
        myOrderUrlReq.setListener(new CartCountCallback(this));
        myOrderUrlReq.getUserIndex();
    }

    public void openMyOrder(String myOrder) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        
        Intent intent = new Intent(WXPayEntryActivity.this,
                WebViewOrderActivity.class);
        intent.putExtra("title", "我的订单");
        // The server's order URL passes through CommonUtils.buildLoginUrl before the WebView
        // activity receives it.
        intent.putExtra("url", CommonUtils.buildLoginUrl(myOrder));
        intent.putExtra("gaStr", "ANDROID_我的订单");
        intent.putExtra("isFromMyOrder", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_PAY_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when this activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) { }

    @Override
    public void onResp(BaseResp resp) {
        // 5: WeChat pay response
        if (resp.getType() == 5) {

            // Activities are finished by index and null entries are skipped. Clearing the list
            // afterwards keeps a later response from finishing the same activities again.
            List<Activity> activityStack = MessageUtils.payActivities;
            for (int i = 0; i < activityStack.size(); i++) {
                Activity activity = activityStack.get(i);
                if (activity != null) {
                    activity.finish();
                }
            }
            activityStack.clear();
            // Codes other than 0, -1 and -2 fall through with no action.
            int code = resp.errCode;
            if (code == 0) {
                //支付成功页面
                startActivity(new Intent(WXPayEntryActivity.this, PaySuccessActivity.class));
                // This activity closes once the success page has been started.
                finish();
            } else if (code == -1) {
                //未支付，拉取order页面
                fetchMyOrderUrl();
            } else if (code == -2) {
                //未支付，拉取order页面
                fetchMyOrderUrl();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
