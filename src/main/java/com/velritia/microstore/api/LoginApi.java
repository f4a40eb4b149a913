/*
 * Sends account, password, a fixed type and a derived appkey to the login endpoint and parses the
 * reply into a LoginResponse; unlike the other requests here, no stored token is sent.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.model.LoginResponse;
import com.velritia.microstore.util.HashUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class LoginApi extends ApiRequest {

    @Override
    protected Object parseResponse(String source) {
        return parseLoginResponse(source);
    }

    public void login(String phone, String password) {

        // appkey is the double digest of account, password and the app salt
        String appkey = HashUtils.hexDigest(
                HashUtils.hexDigest(phone + password + "YOUR_APP_SALT"));
        // The map holds exactly four entries, and the phone argument is sent under the key
        // account.
        Map<String, String> params = new HashMap<>();
        params.put("account", phone);
        params.put("password", password);
        params.put("type", "1");
        params.put("appkey", appkey);
        request("https://api.shop.example/user/login", params, HttpMethod.POST);
    }

    protected LoginResponse parseLoginResponse(String response) {
        // The ternary is written the other way round from the other parsers but behaves the same:
        // null or empty text gives null.
        return TextUtils.isEmpty(response) ? null : new Gson().fromJson(response, LoginResponse.class);
    }
}
