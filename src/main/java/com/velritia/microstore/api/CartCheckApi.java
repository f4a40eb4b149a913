/*
 * Asks the server to check one cart line (goods id, quantity and attribute id) for the current
 * token, and parses the reply as a BaseResponse. checkGoods sends the POST. The parseResponse
 * override passes the raw text to parseBaseResponse, which takes the target type from a
 * CartCheckTypeToken.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.BaseResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class CartCheckApi extends ApiRequest {
    @Override
    protected Object parseResponse(String response) {
        return parseBaseResponse(response);
    }

    public void checkGoods(String goodsId, String goodsNumber, String goodsAttrId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        params.put("goods_id", goodsId);
        params.put("goods_number", goodsNumber);
        params.put("goods_attr_id", goodsAttrId);

        request("http://data.shopapi.example/v3/cart/check-goods", params, HttpMethod.POST);
    }

    /**
     * Null or empty text returns null. Otherwise the token's getType supplies the BaseResponse
     * type to Gson.
     */
    protected BaseResponse parseBaseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }

        return new Gson().fromJson(response, new CartCheckTypeToken(this).getType());
    }

}
