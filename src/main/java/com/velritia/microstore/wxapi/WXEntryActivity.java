/*
 * Receives WeChat SDK callbacks and drives the WeChat login chain. onCreate passes the launching
 * intent to the SDK, which then calls onResp. A successful auth response supplies a code that
 * loginWithCode trades for an access token. WxLoginCallback then calls back into bindWechat or
 * bindOpenId, and the profile path continues through WxUserInfoCallback into wechatLogin and
 * LoginCallback. Each step builds a new request with a callback that holds this activity.
 */
package com.velritia.microstore.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.velritia.microstore.R;
import com.velritia.microstore.api.WxAccessTokenRequest;
import com.velritia.microstore.api.WxLoginRequest;
import com.velritia.microstore.api.WxUserInfoRequest;
import com.velritia.microstore.api.UserInfoApi;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.util.MessageUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends WechatHandlerActivity implements
        IWXAPIEventHandler{
    private IWXAPI                  api;
    /**
     * Auth code from the last successful SendAuth response, overwritten by each new one.
     */
    private String                  code;

    private void loginWithCode(String code) {
        WxAccessTokenRequest request = new WxAccessTokenRequest();
        request.setListener(new WxLoginCallback(this));
        request.requestAccessToken(code);
    }

    /**
     * Package-visible so WxLoginCallback can continue the chain; the code argument receives the
     * access token from that callback.
     */
    final void bindWechat(String code, String openid) {
        WxUserInfoRequest request = new WxUserInfoRequest();
        request.setListener(new WxUserInfoCallback(this, openid));
        request.requestWxUserInfo(code, openid);
    }

    /**
     * Called by WxUserInfoCallback with the profile fields, which LoginCallback also keeps for its
     * phone-binding branch.
     */
    final void wechatLogin(String openid, String unionId, String nickname,
            String headImgUrl) {
        WxLoginRequest request = new WxLoginRequest();
        request.setListener(new LoginCallback(this, openid, unionId, nickname,
                headImgUrl));
        request.wxLogin(openid, unionId, nickname, headImgUrl);
    }

    /**
     * Used when AppContext.wxAuthForLogin is false. It ties the openid to the current account instead of
     * logging in.
     */
    final void bindOpenId(String openid) {
        UserInfoApi userInfoApi = new UserInfoApi();
        userInfoApi.setListener(new BindCallback(this));
        userInfoApi.bindWechatAccount(openid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxentry);
        api = WXAPIFactory.createWXAPI(this,
                "YOUR_WECHAT_APP_ID");
        // Without this call neither onReq nor onResp arrives, because the SDK reads the response
        // from the launching intent.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
        case BaseResp.ErrCode.ERR_OK:
            // Share responses need no follow-up, so only auth responses continue the chain.
            if (resp instanceof SendMessageToWX.Resp) {
            } else if (resp instanceof SendAuth.Resp) {
                code = ((SendAuth.Resp) resp).code;
                if (!TextUtils.isEmpty(code)) {
                    // The wx_success flag is set before the token request, so it records a
                    // successful auth, not a successful login.
                    AppPreferences.getInstance().putBoolean("wx_success", true);
                    loginWithCode(code);
                }
            }
            break;
        // A user cancel ends the flow with no message.
        case BaseResp.ErrCode.ERR_USER_CANCEL:
            break;
        case BaseResp.ErrCode.ERR_AUTH_DENIED:
            MessageUtils.showToast(getApplicationContext(),
                    R.string.errcode_deny);
            break;
        // Every other code shows a generic failure toast.
        default:
            MessageUtils.showToast(getApplicationContext(),
                    R.string.whttp_status_binderror);
            break;
        }
    }

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // Opens the app's launch activity when WeChat forwards a message request.
        Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(
                getPackageName());
        startActivity(iLaunchMyself);
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // Only app-extend messages are shown, by toasting their extInfo text.
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }
}
