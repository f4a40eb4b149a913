/*
 * Sends a WeChat authorisation code without a token and parses the reply, which holds openid and
 * access_token, into a WxRes.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.model.WxRes;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 用微信授权码换 openid 和 access_token.
 */
public class WxAccessTokenRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseWxRes(string);
    }

    public void requestAccessToken(String code) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", code);
        request("https://api.shop.example/wechat/access-token", params, HttpMethod.POST);
    }

    /**
     * Null for a null or empty body, which RequestTask reports as onError("-2").
     */
    protected WxRes parseWxRes(String string) {
        if (TextUtils.isEmpty(string)) return null;
        return new Gson().fromJson(string, WxRes.class);
    }
}
