/*
 * Requests paged income statistics for one shop with the stored token, parsing the reply into an
 * IncomeResponse through the parseResponse override.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.IncomeResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class IncomeApi extends ApiRequest {

    @Override
    protected Object parseResponse(String source) {
        return parseIncomeResponse(source);
    }

    public void getIncomeStatistics(String shopId, int page,int pageSize) {

        String token = AppPreferences.getInstance().getString("ddc.token",
                AppContext.cacheKey);

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // The shop id goes under shop_id, while InviteListApi and PosterInviteApi send theirs
        // under shopId.
        params.put("shop_id", shopId);
        // Paging values are stringified by concatenation, so page 1 with pageSize 10 sends "1" and
        // "10".
        params.put("page", "" + page);
        params.put("pageSize", "" + pageSize);
        request("https://api.shop.example/brokerage/income-statistics", params, HttpMethod.POST);
    }

    protected IncomeResponse parseIncomeResponse(String response) {
        return !TextUtils.isEmpty(response) ? new Gson().fromJson(response, IncomeResponse.class) : null;
    }

}
