/*
 * Posts only the stored token to the user-income-info endpoint and parses the reply into a
 * MyAccountInfoResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.MyAccountInfoResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class IncomeInfoApi extends ApiRequest {

    @Override
    protected Object parseResponse(String source) {
        return parseMyAccountInfoResponse(source);
    }
    public void getUserIncomeInfo() {

        String token = AppPreferences.getInstance().getString("ddc.token",
                AppContext.cacheKey);

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // The map holds the token alone; if getString gave null, the key is still present with a
        // null value.
        request("https://api.shop.example/brokerage/user-income-info", params, HttpMethod.POST);
    }

    protected MyAccountInfoResponse parseMyAccountInfoResponse(String response) {
        // Empty or null text gives null; malformed JSON makes Gson throw a JsonSyntaxException,
        // which is not caught here.
        return !TextUtils.isEmpty(response) ? new Gson().fromJson(response, MyAccountInfoResponse.class) : null;
    }

}
