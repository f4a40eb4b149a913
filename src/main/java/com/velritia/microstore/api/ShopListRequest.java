/*
 * Loads a page of shops. loadShops posts the token, is_supplier, is_recommend and page, and
 * parseResponse maps the reply to a BrandResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.BrandResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ShopListRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseBrandResponse(string);
    }

    public void loadShops(int page, int isSupplier, String isRecommend) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        // is_supplier is the constant "1" on every call.
        params.put("is_supplier", "1");
        // isRecommend goes through as given, while page is converted to text, so page 3 becomes
        // "3". No pageSize is sent.
        params.put("is_recommend", isRecommend);
        params.put("page", page + "");
        request("http://data.shop.example/shop/get-shop-list", params, HttpMethod.POST);
    }

    protected BrandResponse parseBrandResponse(String string) {
        if (TextUtils.isEmpty(string)) return null;
        Gson gson = new Gson();
        return gson.fromJson(string, BrandResponse.class);
    }
}
