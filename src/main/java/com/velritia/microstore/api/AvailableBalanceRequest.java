/*
 * Requests the withdrawable balance for the current token and parses the reply into an
 * AvailableBalance through parseResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.AvailableBalance;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 可提现余额.
 */
public class AvailableBalanceRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseAvailableBalance(string);
    }

    public void requestAvailableBalance() {
        Map<String, String> params = new HashMap<String, String>();
        // The token comes from "ddc.token", or from AppContext.cacheKey if nothing is saved yet.
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        request("https://api.shop.example/brokerage/available-balance", params, HttpMethod.POST);
    }

    /**
     * Returns null for a null or empty body; malformed JSON makes Gson throw, and RequestTask
     * turns that into onError("-2").
     */
    protected AvailableBalance parseAvailableBalance(String string) {
        if (TextUtils.isEmpty(string)) return null;
        return new Gson().fromJson(string, AvailableBalance.class);
    }
}
