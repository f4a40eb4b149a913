/*
 * Handles the WeChat profile reply requested by bindWechat. It keeps the openid from that call and
 * passes it, with the union id, nickname and avatar URL, to wechatLogin.
 */
package com.velritia.microstore.wxapi;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.MessageUtils;
import com.velritia.microstore.model.WXUserInfo;

class WxUserInfoCallback implements ResultCallback<WXUserInfo> {

    final WXEntryActivity activity;
    /**
     * The openid is carried here because it is not read from the profile reply.
     */
    final String           openId;

    WxUserInfoCallback(WXEntryActivity activity, String openId) {
        this.activity = activity;
        this.openId = openId;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(WXUserInfo wxUserInfo) {
        if (wxUserInfo != null) {
            final String unionId = wxUserInfo.getUnionid();
            final String nickname = wxUserInfo.getNickname();
            final String headImgUrl = wxUserInfo.getHeadimgurl();
            activity.wechatLogin(openId, unionId, nickname, headImgUrl);
        } else {
            // A null profile shows a bind-failure toast, while errors reported through onError
            // show nothing.
            MessageUtils.showToast(activity, "绑定失败！");
        }
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onFinish() {

    }

}
