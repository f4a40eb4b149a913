/*
 * Requests one page of orders for a shop and an order type with the stored token, parsing the
 * reply into an OrdersList through OrdersListType.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.OrdersList;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class MyOrderListApi extends ApiRequest {

    @Override
    protected Object parseResponse(String source) {
        return parseOrdersList(source);
    }

    public void getMyOrderList(String shop_id, String type, int page, int pageSize) {

        String token = AppPreferences.getInstance().getString("ddc.token",
                AppContext.cacheKey);

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("shop_id", shop_id);
        // type and shop_id are passed as given; neither is checked, so null values go in as nulls.
        params.put("type", type);
        // page 3 with pageSize 20 is sent as the strings "3" and "20".
        params.put("page", "" + page);
        params.put("pageSize", "" + pageSize);
        request("https://api.shop.example/order/get-my-order-list", params, HttpMethod.POST);
    }

    protected OrdersList parseOrdersList(String response) {
        return !TextUtils.isEmpty(response) ? new Gson().fromJson(response, new OrdersListType(this).getType()) : null;
    }

}
