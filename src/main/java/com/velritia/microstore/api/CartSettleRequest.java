/*
 * Checks the selected cart lines before settlement by posting the token with cart ids and
 * quantities, then parses the generic BaseResponse status.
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
 * 结算前检查所选的购物车商品; cart_id 与 goods_number 逗号分隔, 一一对应.
 */
public class CartSettleRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseBaseResponse(string);
    }

    public void checkCart(String cartIds, String numbers) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        params.put("cart_id", cartIds);
        params.put("goods_number", numbers);
        request("http://data.shopapi.example/v3/cart/check-cart", params, HttpMethod.POST);
    }

    protected BaseResponse parseBaseResponse(String string) {
        if (TextUtils.isEmpty(string)) return null;
        return new Gson().fromJson(string, BaseResponse.class);
    }
}
