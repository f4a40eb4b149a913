/*
 * Sends an add-to-cart POST with the stored token, the supplier, shop and goods ids, the quantity
 * and the attribute id. parseResponse turns the raw reply into a BaseResponse.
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
 * 加入购物车.
 */
public class AddToCartRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseBaseResponse(string);
    }

    public void addToCart(String supplierId, String shopId, String goodsId, String number, String goodsAttrId) {
        Map<String, String> params = new HashMap<String, String>();
        // The token is read from preferences under ddc.token; AppContext.cacheKey is used when
        // none is stored.
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        params.put("supplier_id", supplierId);
        params.put("shop_id", shopId);
        params.put("goods_id", goodsId);
        params.put("goods_number", number);
        params.put("goods_attr_id", goodsAttrId);
        request("http://data.shopapi.example/v3/cart/add-to-cart", params, HttpMethod.POST);
    }

    protected BaseResponse parseBaseResponse(String string) {
        // An empty or null body yields null instead of reaching Gson; malformed JSON still throws
        // from Gson.
        if (TextUtils.isEmpty(string)) return null;
        return new Gson().fromJson(string, BaseResponse.class);
    }
}
