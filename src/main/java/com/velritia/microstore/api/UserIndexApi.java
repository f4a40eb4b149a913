/*
 * Posts the stored token to the v3 user index endpoint and parses the reply into a
 * MineCenterCartCount, with CartCountType giving Gson the type.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.MineCenterCartCount;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class UserIndexApi extends ApiRequest {

    @Override
    protected Object parseResponse(String source) {
        return parseMineCenterCartCount(source);
    }

    public void getUserIndex() {

        String token = AppPreferences.getInstance().getString("ddc.token",
                AppContext.cacheKey);

        Map<String, String> params = new HashMap<String, String>();
        // The map carries the token alone; no id is added, unlike AgentCategoryApi, which also
        // reads AppContext.currentId.
        params.put("token", token);
        request("https://api.shop.example/v3/user/index", params, HttpMethod.POST);
    }

    protected MineCenterCartCount parseMineCenterCartCount(String response) {
        // Empty or null text yields null.
        return !TextUtils.isEmpty(response) ? new Gson().fromJson(response, new CartCountType(this).getType()) : null;
    }

}
