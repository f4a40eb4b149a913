/*
 * Posts a shop's agent-group statistics query with the stored token and shop id, and turns
 * response text into a DistributionBandResponse through Gson.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.DistributionBandResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class AgentGroupStatisticsRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        // Overrides the ApiRequest parsing hook and delegates to the Gson-based parser below.
        return parseDistributionBandResponse(string);
    }

    public void loadStatistics(String shopId) {
        Map<String, String> requestParams = new HashMap<String, String>();
        // The token is read from preferences under "ddc.token", with AppContext.cacheKey passed as
        // the second argument.
        requestParams.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        requestParams.put("shopId", shopId);
        request("http://data.shop.example/shop/get-agent-group-statistics-info", requestParams, HttpMethod.POST);
    }

    protected DistributionBandResponse parseDistributionBandResponse(String string) {
        // A null or empty body returns null rather than reaching Gson.
        if (TextUtils.isEmpty(string)) return null;
        Gson gson = new Gson();
        return gson.fromJson(string, DistributionBandResponse.class);
    }
}
