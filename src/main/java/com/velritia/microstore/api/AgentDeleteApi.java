/*
 * Sends one goods id with the stored token as a POST and maps the reply to a BaseResponse, the
 * same result type that LogoutApi and SmsApi use.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.BaseResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Removes a goods item for the agent. Here deleteGoods sends the request and toBaseResponse
 * parses.
 */
public class AgentDeleteApi extends ApiRequest {

    @Override
    protected Object parseResponse(String source) {
        return toBaseResponse(source);
    }

    public void deleteGoods(String goodsid) {

        String token = AppPreferences.getInstance().getString("ddc.token",
                AppContext.cacheKey);

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // The goodsid argument is passed unchanged and nothing here checks it, so an empty id
        // still goes out.
        params.put("goodsid", goodsid);
        request("https://api.shop.example/goods/agent-delete", params, HttpMethod.POST);
    }

    protected BaseResponse toBaseResponse(String response) {
        // Null or empty text yields null rather than a BaseResponse.
        return !TextUtils.isEmpty(response) ? new Gson().fromJson(response, BaseResponse.class) : null;
    }

}
