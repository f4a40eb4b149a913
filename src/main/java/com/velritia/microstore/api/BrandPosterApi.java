/*
 * Requests one page of poster material for a shop and turns the JSON reply into a
 * BrandPosterResponse. requestPosters builds the POST and sends it through the inherited request
 * call. The parseResponse override hands the raw reply to parseBrandPosterResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.BrandPosterResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class BrandPosterApi extends ApiRequest {
    @Override
    protected Object parseResponse(String response) {
        return parseBrandPosterResponse(response);
    }

    /**
     * lastId and pageSize page through the list, and pageSize is sent as decimal text under
     * "limit", so 20 becomes "20". The token is read from AppPreferences under "ddc.token", with
     * AppContext.cacheKey as the second argument.
     */
    public void requestPosters(String shopId, String lastId, int pageSize) {
        Map<String, String> params = new HashMap<String, String>();
        String token = AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey);
        params.put("token", token);
        params.put("shop_id", shopId);
        params.put("last_id", lastId);
        params.put("limit", pageSize+"");

        request("http://data.shopapi.example/material/poster", params, HttpMethod.POST);
    }

    protected BrandPosterResponse parseBrandPosterResponse(String response) {
        // A null or empty reply returns null without calling Gson. Malformed JSON makes Gson throw
        // a JsonSyntaxException.
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        return new Gson().fromJson(response, BrandPosterResponse.class);
    }
}
