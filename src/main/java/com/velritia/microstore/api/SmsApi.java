/*
 * Posts a phone number, an int type and the stored token to the send-sms endpoint and parses the
 * reply into a BaseResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.BaseResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class SmsApi extends ApiRequest {

    @Override
    protected Object parseResponse(String source) {
        return parseBaseResponse(source);
    }

    public void sendSms(String phone,int type) {
        String token = AppPreferences.getInstance().getString("ddc.token",
                AppContext.cacheKey);

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("phone", phone);
        // type is stringified by concatenation, e.g. 2 becomes "2"; the phone number goes out
        // unchecked.
        params.put("type", ""+type);
        request("https://api.shop.example/user/send-sms", params, HttpMethod.POST);
    }

    protected BaseResponse parseBaseResponse(String response) {
        // Null or empty text gives null instead of parsing.
        return TextUtils.isEmpty(response) ? null : new Gson().fromJson(response, BaseResponse.class);
    }
}
