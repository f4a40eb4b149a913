/*
 * Logs in with WeChat identity and profile fields, without a token, and parses the reply into the
 * same LoginResponse type that RegisterRequest uses.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.model.LoginResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信登录; 21007 为微信号未绑定.
 */
public class WxLoginRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseLoginResponse(string);
    }

    /**
     * All four values are sent unchecked, under the same keys that registerWithWechat uses for
     * them.
     */
    public void wxLogin(String openid, String unionId, String nickname, String headImgUrl) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("openid", openid);
        params.put("unionid", unionId);
        params.put("nickname", nickname);
        params.put("headimgurl", headImgUrl);
        request("https://api.shop.example/user/wechat-login", params, HttpMethod.POST);
    }

    /**
     * Null for a null or empty body.
     */
    protected LoginResponse parseLoginResponse(String string) {
        if (TextUtils.isEmpty(string)) return null;
        return new Gson().fromJson(string, LoginResponse.class);
    }
}
