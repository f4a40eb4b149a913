/*
 * Submits an order built from the given SKU data and parses the reply into a CreateOrderResponse.
 * createOrder sends the POST with the token. The parseResponse override delegates to
 * parseCreateOrderResponse, which takes its type from a CreateOrderTypeToken.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.CreateOrderResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class CreateOrderApi extends ApiRequest {
    @Override
    protected Object parseResponse(String response) {
        return parseCreateOrderResponse(response);
    }

    /**
     * orderSkus is sent unchanged under "data". It is the only field besides the token.
     */
    public void createOrder(String orderSkus) {
        Map<String, String> params = new HashMap<String, String>();
        String token = AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey);
        params.put("token", token);
        params.put("data", orderSkus);
        request("http://data.shopapi.example/v3/order/create-order", params, HttpMethod.POST);
    }

    /**
     * Null or empty text returns null. Any other text goes to Gson with the token's type.
     */
    protected CreateOrderResponse parseCreateOrderResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        else{
            return new Gson().fromJson(response, new CreateOrderTypeToken(this).getType());
        }

    }

}
