/*
 * Sends the chosen goods and province to the order check endpoint and parses the reply into a
 * ConfirmOrder. checkOrder builds the POST. The parseResponse override uses parseConfirmOrder,
 * which takes its type from a ConfirmOrderTypeToken.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.ConfirmOrder;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ConfirmOrderApi extends ApiRequest {
    @Override
    protected Object parseResponse(String response) {
        return parseConfirmOrder(response);
    }

    /**
     * goods is passed through as the "data" string without change. The first flag becomes the text
     * "true" or "false" through string concatenation.
     */
    public void checkOrder(String goods, String province, boolean first) {
        Map<String, String> params = new HashMap<String, String>();
        String token = AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey);
        params.put("token", token);
        params.put("data", goods);
        params.put("province", province);
        params.put("first", first+"");

        request("http://data.shopapi.example/v3/order/check", params, HttpMethod.POST);

    }

    /**
     * Empty or null text returns null. Otherwise Gson parses with the token's captured type.
     */
    protected ConfirmOrder parseConfirmOrder(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }

        return new Gson().fromJson(response, new ConfirmOrderTypeToken(this).getType());
    }
}
