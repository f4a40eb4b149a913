/*
 * Sends password changes to a single endpoint in two ways and parses either reply as a
 * LoginResponse. resetPassword identifies the user by phone number and verify code. changePassword
 * identifies the user by the stored token. The parseResponse override routes both replies through
 * parseLoginResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.LoginResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class PasswordApi extends ApiRequest {

    @Override
    protected Object parseResponse(String response) {
        return parseLoginResponse(response);
    }


    /**
     * No token is sent here. The username argument goes out under "phone" together with the new
     * password and "verifycode".
     */
    public void resetPassword(String username, String password,  String code) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", username);
        params.put("password", password);
        params.put("verifycode", code);

        request("http://data.shopapi.example/user/resetpwd", params, HttpMethod.POST);
    }

    /**
     * Posts to the same URL as resetPassword but sends the token instead of phone and verify code,
     * so the server tells the two cases apart by the fields present.
     */
    public void changePassword(String password) {
        Map<String, String> params = new HashMap<String, String>();
        String token = AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey);
        params.put("token", token);
        params.put("password", password);

        request("http://data.shopapi.example/user/resetpwd", params, HttpMethod.POST);
    }

    /**
     * Null or empty text returns null. Otherwise the text is parsed directly into
     * LoginResponse.class.
     */
    protected LoginResponse parseLoginResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }

        return new Gson().fromJson(response, LoginResponse.class);
    }
}
