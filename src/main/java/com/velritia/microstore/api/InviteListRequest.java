/*
 * Loads a page of invitations. loadInvites posts the token and the paging fields, adds shopId only
 * when one is given, and parseResponse maps the reply to a DirectInviteResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.DirectInviteResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class InviteListRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseDirectInviteResponse(string);
    }

    public void loadInvites(String shopId, String page, String pageSize) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        params.put("page", page);
        params.put("pageSize", pageSize);
        // With an empty or null shopId the field is left out instead of being sent empty. The key
        // here is camel-case shopId, unlike shop_id in other requests.
        if (!TextUtils.isEmpty(shopId)) {
            params.put("shopId", shopId);
        }
        request("http://data.shop.example/invite/get-invite-list", params, HttpMethod.POST);
    }

    protected DirectInviteResponse parseDirectInviteResponse(String string) {
        if (TextUtils.isEmpty(string)) return null;
        Gson gson = new Gson();
        return gson.fromJson(string, DirectInviteResponse.class);
    }
}
