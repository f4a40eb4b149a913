/*
 * Posts a logout request carrying the stored token when there is one, and parses the reply into a
 * BaseResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.BaseResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class LogoutApi extends ApiRequest {

    @Override
    protected Object parseResponse(String source) {
        return parseBaseResponse(source);
    }

    public void logout() {

        Map<String, String> params = new HashMap<String, String>();

        String token = AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey);
        // Unlike the other requests, an empty or null token is left out, so the request can go out
        // with an empty map.
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        request("https://api.shop.example/user/logout", params, HttpMethod.POST);
    }

    protected BaseResponse parseBaseResponse(String response) {
        return TextUtils.isEmpty(response) ? null : new Gson().fromJson(response, BaseResponse.class);
    }
}
