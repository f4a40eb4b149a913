/*
 * Fetches a WeChat user's profile with an access token and openid, without the app token, and
 * parses it into a WXUserInfo.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.model.WXUserInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信用户资料.
 */
public class WxUserInfoRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseWXUserInfo(string);
    }

    /**
     * Both values are posted unchanged under "access_token" and "openid".
     */
    public void requestWxUserInfo(String accessToken, String openid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", accessToken);
        params.put("openid", openid);
        request("https://api.shop.example/wechat/user-info", params, HttpMethod.POST);
    }

    /**
     * Null for a null or empty body.
     */
    protected WXUserInfo parseWXUserInfo(String string) {
        if (TextUtils.isEmpty(string)) return null;
        return new Gson().fromJson(string, WXUserInfo.class);
    }
}
