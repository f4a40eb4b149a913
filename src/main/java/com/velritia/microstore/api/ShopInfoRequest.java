/*
 * Loads one shop's details by id with the current token and parses the reply into a
 * ShopInfoResponse, the same type that ShopUpdateRequest returns.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.ShopInfoResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 店铺详情.
 */
public class ShopInfoRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseShopInfoResponse(string);
    }

    public void loadShopInfo(String shopId) {
        Map<String, String> params = new HashMap<String, String>();
        // The token falls back to AppContext.cacheKey when "ddc.token" is unset.
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        params.put("shop_id", shopId);
        request("http://data.shop.example/shop/get-shop-info", params, HttpMethod.POST);
    }

    /**
     * Null for a null or empty body, which RequestTask reports as onError("-2").
     */
    protected ShopInfoResponse parseShopInfoResponse(String string) {
        if (TextUtils.isEmpty(string)) return null;
        return new Gson().fromJson(string, ShopInfoResponse.class);
    }
}
