/*
 * Requests one page of the withdraw-cash list with the stored token and parses the reply into a
 * MyBalanceResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.MyBalanceResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class WithdrawListApi extends ApiRequest {

    @Override
    protected Object parseResponse(String source) {
        return parseMyBalanceResponse(source);
    }

    public void getWithdrawCashList( int page, int pageSize) {

        String token = AppPreferences.getInstance().getString("ddc.token",
                AppContext.cacheKey);

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // No shop or filter is sent, only the token and paging; page 1 with pageSize 10 goes out
        // as "1" and "10".
        params.put("page", "" + page);
        params.put("pageSize", "" + pageSize);
        request("https://api.shop.example/pay/getwithdrawcashlist", params, HttpMethod.POST);
    }

    protected MyBalanceResponse parseMyBalanceResponse(String response) {
        // Null or empty text yields null; malformed JSON makes Gson throw.
        return !TextUtils.isEmpty(response) ? new Gson().fromJson(response, MyBalanceResponse.class) : null;
    }

}
