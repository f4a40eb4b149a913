/*
 * Creates an account without a token, either with phone and password or with phone plus WeChat
 * profile data. Both replies are parsed into a LoginResponse, so success can be handled like a
 * login.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.model.LoginResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册 (或用微信资料注册并绑定手机), 成功即登录; 不带 token.
 */
public class RegisterRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseLoginResponse(string);
    }

    /**
     * Sends the phone, verification code, shop id and password unchecked; validation is left to
     * the caller and the server.
     */
    public void register(String phone, String verifyCode, String shopId, String password) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("verifycode", verifyCode);
        params.put("shop_id", shopId);
        params.put("password", password);
        request("https://api.shop.example/user/register", params, HttpMethod.POST);
    }

    /**
     * The WeChat variant sends no password and no shop id. Instead it carries a referral phone and
     * the WeChat profile fields, under keys such as "unionid" and "headimgurl".
     */
    public void registerWithWechat(String phone, String verifyCode, String referralPhone, String nickname,
                                   String headImgUrl, String openid, String unionId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("verifycode", verifyCode);
        params.put("referral_phone", referralPhone);
        params.put("nickname", nickname);
        params.put("headimgurl", headImgUrl);
        params.put("openid", openid);
        params.put("unionid", unionId);
        request("https://api.shop.example/user/wechat-register", params, HttpMethod.POST);
    }

    /**
     * Null for a null or empty body, reported by RequestTask as onError("-2").
     */
    protected LoginResponse parseLoginResponse(String string) {
        if (TextUtils.isEmpty(string)) return null;
        return new Gson().fromJson(string, LoginResponse.class);
    }
}
