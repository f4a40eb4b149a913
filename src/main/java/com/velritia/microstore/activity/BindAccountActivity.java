/*
 * Screen for linking a WeChat account. If the launching intent already carries a "weixin" value,
 * tapping the row only shows that value and disables the row. Otherwise the tap sends a WeChat
 * authorization request with the userinfo scope.
 */
package com.velritia.microstore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.app.AppContext;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class BindAccountActivity extends BaseActivity implements OnClickListener {

    private RelativeLayout layout;
    private TextView statusView;
    private IWXAPI wxApi;
    /**
     * Overwritten in onCreate by getStringExtra, which gives null when the extra is absent.
     * TextUtils.isEmpty treats null and "" alike, so both lead to the authorization branch.
     */
    private String weixinCode = "";

    private void registerWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initViews() {
        layout = (RelativeLayout) findViewById(R.id.layout_wechat);
        layout.setOnClickListener(this);
        statusView = (TextView) findViewById(R.id.txt_status);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_wechat:
                if (!TextUtils.isEmpty(weixinCode)) {
                    layout.setEnabled(false);
                    statusView.setText(weixinCode);
                } else {
                    layout.setEnabled(true);
                    // Cleared before the request so the shared AppContext flag marks this
                    // authorization as account binding rather than login.
                    AppContext.wxAuthForLogin = false;
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    wxApi.sendReq(req);
                }
                break;
        }
    }

    // ------------------------------------------------------------
    // Activity lifecycle
    // ------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.weixinCode = getIntent().getStringExtra("weixin");
        setContentView(R.layout.activity_bind_account);
        // The API must be registered before initViews makes the row clickable, since onClick uses
        // wxApi.
        registerWxApi();
        initViews();
    }
}
