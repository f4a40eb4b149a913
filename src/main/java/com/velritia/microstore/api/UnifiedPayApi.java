/*
 * Posts an order number with the stored token to the v3 unified pay endpoint and parses the reply
 * into a PrePayResponse by class.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.PrePayResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests prepay data for an order. Here requestPrepay sends the request and toPrePayResponse
 * parses.
 */
public class UnifiedPayApi extends ApiRequest {

    @Override
    protected Object parseResponse(String source) {
        return toPrePayResponse(source);
    }

    public void requestPrepay(String orderno) {

        String token = AppPreferences.getInstance().getString("ddc.token",
                AppContext.cacheKey);

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // The order number goes under orderNo, matching OrderInfoApi, and is sent without any
        // check, so an empty value still goes out.
        params.put("orderNo", orderno);
        request("https://api.shop.example/v3/pay/unified", params, HttpMethod.POST);
    }

    protected PrePayResponse toPrePayResponse(String response) {
        // Empty or null text gives null.
        return !TextUtils.isEmpty(response) ? new Gson().fromJson(response, PrePayResponse.class) : null;
    }

}
