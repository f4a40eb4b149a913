/*
 * Loads a page of ticket-shop entries. loadTicketShops posts the token and paging fields, adds ids
 * when given, and parseResponse maps the reply to a CouponResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.CouponResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class TicketShopRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseCouponResponse(string);
    }

    public void loadTicketShops(int page, int pageSize, String ids) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        params.put("page", page + "");
        params.put("pageSize", pageSize + "");
        // ids is one string passed through unchanged when non-empty; with null or empty ids the
        // field is left out rather than sent blank.
        if (!TextUtils.isEmpty(ids)) {
            params.put("ids", ids);
        }
        request("http://data.shop.example/invite/get-ticket-shop", params, HttpMethod.POST);
    }

    protected CouponResponse parseCouponResponse(String string) {
        // An empty body returns null.
        if (TextUtils.isEmpty(string)) return null;
        Gson gson = new Gson();
        return gson.fromJson(string, CouponResponse.class);
    }
}
