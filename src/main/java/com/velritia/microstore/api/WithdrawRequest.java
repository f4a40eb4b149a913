/*
 * Submits a withdrawal application with the token, the withdrawal type, the amount and a remark,
 * and parses the reply into an ApplyWithDrawResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.ApplyWithDrawResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请提现.
 */
public class WithdrawRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseApplyWithDrawResponse(string);
    }

    /**
     * type and amount are sent as the strings given. No range or format check happens here, so
     * callers must pass values the server accepts.
     */
    public void withdraw(String type, String amount, String remark) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        params.put("type", type);
        params.put("amount", amount);
        params.put("remark", remark);
        request("https://api.shop.example/pay/withdraw", params, HttpMethod.POST);
    }

    /**
     * Null for a null or empty body.
     */
    protected ApplyWithDrawResponse parseApplyWithDrawResponse(String string) {
        if (TextUtils.isEmpty(string)) return null;
        return new Gson().fromJson(string, ApplyWithDrawResponse.class);
    }
}
