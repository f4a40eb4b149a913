/*
 * Posts the stored token to the refreshtoken endpoint and parses the reply into a HeartBeat, with
 * HeartBeatType supplying the type to Gson.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.HeartBeat;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class TokenRefreshApi extends ApiRequest {

    @Override
    protected Object parseResponse(String source) {
        return parseHeartBeat(source);
    }
    public void refreshToken() {

        // The current token is read at call time and is the only parameter sent.
        String token = AppPreferences.getInstance().getString("ddc.token",
                AppContext.cacheKey);

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        request("https://api.shop.example/user/refreshtoken", params, HttpMethod.POST);
    }

    protected HeartBeat parseHeartBeat(String response) {
        // Empty or null text gives null.
        return !TextUtils.isEmpty(response) ? new Gson().fromJson(response, new HeartBeatType(this).getType()) : null;
    }

}
