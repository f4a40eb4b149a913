/*
 * Loads a page of brokerage records for one month. loadBrokerages posts the token, the paging
 * fields and month and year as strings, and parseResponse maps the reply to a BrokerListResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.BrokerListResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class BrokerageListRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseBrokerListResponse(string);
    }

    public void loadBrokerages(int page, int pageSize, int month, int year) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        params.put("page", page + "");
        params.put("pageSize", pageSize + "");
        // Month and year are sent as plain decimal text with no padding or range check, so month 3
        // goes out as "3", not "03", and values such as 0 or 13 are passed unchanged.
        params.put("month", month + "");
        params.put("year", year + "");
        request("http://data.shop.example/v3/brokerage/list", params, HttpMethod.POST);
    }

    protected BrokerListResponse parseBrokerListResponse(String string) {
        if (TextUtils.isEmpty(string)) return null;
        Gson gson = new Gson();
        return gson.fromJson(string, BrokerListResponse.class);
    }
}
