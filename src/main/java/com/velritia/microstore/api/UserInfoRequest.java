/*
 * Requests the current user's profile with only the token and maps the reply to a UserInfoResponse
 * when parseResponse runs.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.UserInfoResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 当前用户的资料.
 */
public class UserInfoRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseUserInfoResponse(string);
    }

    public void requestUserInfo() {
        Map<String, String> params = new HashMap<String, String>();
        // Uses the saved token first and the in-memory cacheKey second.
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        request("https://api.shop.example/user/get-user-info", params, HttpMethod.POST);
    }

    /**
     * Null for an empty body; malformed JSON makes Gson throw, and RequestTask converts that to
     * onError("-2").
     */
    protected UserInfoResponse parseUserInfoResponse(String string) {
        if (TextUtils.isEmpty(string)) return null;
        return new Gson().fromJson(string, UserInfoResponse.class);
    }
}
