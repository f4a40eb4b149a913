/*
 * Posts an order number with the stored token to the v3 order-info endpoint and parses the reply
 * into an OrderMsgResponse directly by class.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.OrderMsgResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches order info by order number. Here loadOrderInfo sends the request and toOrderMsgResponse
 * parses.
 */
public class OrderInfoApi extends ApiRequest {

    @Override
    protected Object parseResponse(String source) {
        return toOrderMsgResponse(source);
    }

    public void loadOrderInfo(String orderno) {

        String token = AppPreferences.getInstance().getString("ddc.token",
                AppContext.cacheKey);

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // The orderno argument is sent under the camel-case key orderNo, the same key
        // UnifiedPayApi uses for its prepay request.
        params.put("orderNo", orderno);
        request("https://api.shop.example/v3/order/get-info", params, HttpMethod.POST);
    }

    protected OrderMsgResponse toOrderMsgResponse(String response) {
        // A null or empty reply yields null, so callers have to check for it.
        return !TextUtils.isEmpty(response) ? new Gson().fromJson(response, OrderMsgResponse.class) : null;
    }

}
