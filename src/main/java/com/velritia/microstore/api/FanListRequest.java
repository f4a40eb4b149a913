/*
 * Loads a page of a shop's fans. loadFans posts the token, the shop id, the paging fields and any
 * sort fields chosen, and parseResponse maps the reply to a FanResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.FanResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class FanListRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseFanResponse(string);
    }

    public void loadFans(String shopId, String timeSort, String dealTimeSort, String moneySort, String page, String pageSize) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        params.put("shop_id", shopId);
        // Each sort field is optional and is sent only when non-empty, and several can go out in
        // one request. dealTimeSort is sent under visits_sort and moneySort under amount_sort.
        if (!TextUtils.isEmpty(timeSort)) {
            params.put("time_sort", timeSort);
        }
        if (!TextUtils.isEmpty(dealTimeSort)) {
            params.put("visits_sort", dealTimeSort);
        }
        if (!TextUtils.isEmpty(moneySort)) {
            params.put("amount_sort", moneySort);
        }
        // page and pageSize are strings passed as given, without parsing or defaults.
        params.put("page", page);
        params.put("pageSize", pageSize);
        request("http://data.shop.example/fans/index", params, HttpMethod.POST);
    }

    protected FanResponse parseFanResponse(String string) {
        if (TextUtils.isEmpty(string)) return null;
        Gson gson = new Gson();
        return gson.fromJson(string, FanResponse.class);
    }
}
