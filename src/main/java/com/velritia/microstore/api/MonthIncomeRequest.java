/*
 * Loads the month's brokerage income. loadMonthIncome posts only the stored token, and
 * parseResponse maps the reply to a BrokerageResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.BrokerageResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class MonthIncomeRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseBrokerageResponse(string);
    }

    public void loadMonthIncome() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        // Unlike BrokerageListRequest, no month or year is sent; the form holds just the token
        // plus the device fields that ApiRequest adds.
        request("http://data.shop.example/v3/brokerage/month-income", params, HttpMethod.POST);
    }

    protected BrokerageResponse parseBrokerageResponse(String string) {
        if (TextUtils.isEmpty(string)) return null;
        Gson gson = new Gson();
        return gson.fromJson(string, BrokerageResponse.class);
    }
}
