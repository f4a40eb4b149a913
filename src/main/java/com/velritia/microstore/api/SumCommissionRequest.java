/*
 * Fetches the number of joined shops and the total credited amount for the current token, and
 * parses the reply into a SumCommission.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.SumCommission;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 已加盟店铺数和总入账金额.
 */
public class SumCommissionRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseSumCommission(string);
    }

    public void requestSumCommission() {
        Map<String, String> params = new HashMap<String, String>();
        // The token comes from "ddc.token", or else from AppContext.cacheKey.
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        request("https://api.shop.example/brokerage/sum-commission", params, HttpMethod.POST);
    }

    /**
     * A null or empty body yields null, and RequestTask reports null as onError("-2").
     */
    protected SumCommission parseSumCommission(String string) {
        if (TextUtils.isEmpty(string)) return null;
        return new Gson().fromJson(string, SumCommission.class);
    }
}
