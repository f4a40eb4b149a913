/*
 * Requests a page of collocation material for a shop and parses the reply into a
 * CommodityCollocation. getCollocations sends the POST. The parseResponse override routes the text
 * through parseCommodityCollocation, which takes its target type from a CollocationTypeToken.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.CommodityCollocation;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class CollocationApi extends ApiRequest {

    @Override
    protected Object parseResponse(String response) {
        return parseCommodityCollocation(response);
    }

    /**
     * Unlike BrandPosterApi.requestPosters, pageSize comes before lastId in this signature, so
     * callers must keep the argument order straight. pageSize goes out as text under "limit", so
     * 10 becomes "10".
     */
    public void getCollocations(String shopId, int pageSize, String lastId) {
        Map<String, String> params = new HashMap<String, String>();
        String token = AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey);
        params.put("token", token);
        params.put("shop_id", shopId);
        params.put("limit", pageSize+"");
        params.put("last_id", lastId);

        request("http://data.shopapi.example/material/collocation", params, HttpMethod.POST);
    }

    /**
     * Empty or null text gives null. Otherwise Gson builds the object from the token's captured
     * type.
     */
    protected CommodityCollocation parseCommodityCollocation(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        return new Gson().fromJson(response, new CollocationTypeToken(this).getType());
    }
}
