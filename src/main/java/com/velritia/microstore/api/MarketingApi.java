/*
 * Requests the marketing activity list for one shop with the stored token and builds a Marketing
 * object from the reply.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.Marketing;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class MarketingApi extends ApiRequest {

    @Override
    protected Object parseResponse(String source) {
        // Here loadActivities sends the request, and toMarketing does the parsing.
        return toMarketing(source);
    }

    public void loadActivities(String shopId) {

        String token = AppPreferences.getInstance().getString("ddc.token",
                AppContext.cacheKey);

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // The shop id goes under shop_id and is not checked, so a null id is put in as a null
        // value.
        params.put("shop_id", shopId);
        request("https://api.shop.example/material/get-marketing-activity-list", params, HttpMethod.POST);
    }

    protected Marketing toMarketing(String response) {
        // Gson gets its target from MarketingType's getType, which for the plain Marketing class
        // names the same type as Marketing.class.
        return !TextUtils.isEmpty(response) ? new Gson().fromJson(response, new MarketingType(this).getType()) : null;
    }

}
