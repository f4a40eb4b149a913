/*
 * Requests the invite list for one shop with the stored token and parses the reply into an
 * InviteListResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.InviteListResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Here loadInvites sends the request and toInviteListResponse parses.
 */
public class InviteListApi extends ApiRequest {

    @Override
    protected Object parseResponse(String source) {
        // Parsing goes through toInviteListResponse.
        return toInviteListResponse(source);
    }

    public void loadInvites(String shopId) {

        String token = AppPreferences.getInstance().getString("ddc.token",
                AppContext.cacheKey);

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // The shop id goes under shopId with no empty check, unlike PosterInviteApi, which leaves
        // an empty id out.
        params.put("shopId", shopId);
        request("https://api.shop.example/invite/get-list", params, HttpMethod.POST);
    }

    protected InviteListResponse toInviteListResponse(String response) {
        // The target type comes from an InviteListType built around this instance; for a plain
        // class this names the same type as InviteListResponse.class.
        return !TextUtils.isEmpty(response) ? new Gson().fromJson(response, new InviteListType(this).getType()) : null;
    }

}
