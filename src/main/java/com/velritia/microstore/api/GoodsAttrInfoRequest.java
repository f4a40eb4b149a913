/*
 * Looks up the price and stock for the chosen specification of one goods item and parses the reply
 * into a SpecDetail.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.SpecDetail;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 所选规格的价格和库存; spec 形如 "attrId:valueId-attrId:valueId".
 */
public class GoodsAttrInfoRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseSpecDetail(string);
    }

    /**
     * spec joins attribute:value id pairs with '-'. For example, value 8 of attribute 3 and value
     * 11 of attribute 5 give "3:8-5:11". It is sent as is, without validation.
     */
    public void requestAttrInfo(String goodsId, String spec) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        params.put("goods_id", goodsId);
        params.put("spec", spec);
        request("http://data.shopapi.example/v3/goods/attr-info", params, HttpMethod.POST);
    }

    /**
     * Null for a null or empty body.
     */
    protected SpecDetail parseSpecDetail(String string) {
        if (TextUtils.isEmpty(string)) return null;
        return new Gson().fromJson(string, SpecDetail.class);
    }
}
