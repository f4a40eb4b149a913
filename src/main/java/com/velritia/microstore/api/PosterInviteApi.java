/*
 * Requests a paged list of poster invites with the stored token, optionally with a shop id, and
 * parses the reply into a PosterResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.PosterResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class PosterInviteApi extends ApiRequest {

    @Override
    protected Object parseResponse(String source) {
        return parsePosterResponse(source);
    }
    public void getPosterInviteList(String shop_id, int page,int pageSize) {

        String token = AppPreferences.getInstance().getString("ddc.token",
                AppContext.cacheKey);

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // An empty or null shop id is left out, so only token, page and pageSize go out; any other
        // id is sent under shopId.
        if (!TextUtils.isEmpty(shop_id)){
            params.put("shopId", shop_id);
        }
        // page 1 and pageSize 15 become "1" and "15" by string concatenation.
        params.put("page", "" + page);
        params.put("pageSize", "" + pageSize);
        request("https://api.shop.example/invite/get-poster-invite-list", params, HttpMethod.POST);
    }

    protected PosterResponse parsePosterResponse(String response) {
        return !TextUtils.isEmpty(response) ? new Gson().fromJson(response, PosterResponse.class) : null;
    }

}
