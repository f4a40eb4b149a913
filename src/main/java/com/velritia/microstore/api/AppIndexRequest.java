/*
 * Fetches the shop home page statistics: requestAppIndex posts the token, and parseResponse later
 * turns the reply into a ShopStatMsgResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.ShopStatMsgResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 微店首页的统计数字.
 */
public class AppIndexRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseShopStatMsgResponse(string);
    }

    public void requestAppIndex() {
        Map<String, String> params = new HashMap<String, String>();
        // Uses the token saved under "ddc.token", and falls back to the in-memory
        // AppContext.cacheKey when none is stored.
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        request("https://api.shop.example/v3/app/index", params, HttpMethod.POST);
    }

    /**
     * An empty body gives null, and RequestTask turns null into onError("-2").
     */
    protected ShopStatMsgResponse parseShopStatMsgResponse(String string) {
        if (TextUtils.isEmpty(string)) return null;
        return new Gson().fromJson(string, ShopStatMsgResponse.class);
    }
}
