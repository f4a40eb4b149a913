/*
 * Posts one order_id with the stored token and parses the reply into an OrderDetail using the Type
 * from OrderDetailType.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.OrderDetail;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches one order's detail. Here loadOrderDetail sends the request and toOrderDetail parses.
 */
public class OrderDetailApi extends ApiRequest {

    @Override
    protected Object parseResponse(String source) {
        return toOrderDetail(source);
    }

    public void loadOrderDetail(String order_id) {

        String token = AppPreferences.getInstance().getString("ddc.token",
                AppContext.cacheKey);

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // order_id goes out as given with no empty check; OrderInfoApi, by contrast, looks orders
        // up by orderNo on a v3 path.
        params.put("order_id", order_id);
        request("https://api.shop.example/order/get-order-detail", params, HttpMethod.POST);
    }

    protected OrderDetail toOrderDetail(String response) {
        // Empty or null text gives null; bad JSON makes Gson throw.
        return !TextUtils.isEmpty(response) ? new Gson().fromJson(response, new OrderDetailType(this).getType()) : null;
    }

}
