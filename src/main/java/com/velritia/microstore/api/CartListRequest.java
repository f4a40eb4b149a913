/*
 * Loads the shopping cart grouped by shop: loadCart posts only the token, and parseResponse maps
 * the reply to an SCGoodsResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.SCGoodsResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 购物车商品, 按店铺分组; result 为 null 时购物车为空.
 */
public class CartListRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseSCGoodsResponse(string);
    }

    public void loadCart() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        request("http://data.shopapi.example/v3/cart/list", params, HttpMethod.POST);
    }

    /**
     * A null here comes from an empty body and is reported as an error by RequestTask. A parsed
     * reply whose result is null is different: it means the cart is empty.
     */
    protected SCGoodsResponse parseSCGoodsResponse(String string) {
        if (TextUtils.isEmpty(string)) return null;
        return new Gson().fromJson(string, SCGoodsResponse.class);
    }
}
