/*
 * Fetches one product's details for a given shop and parses the reply into a CommodityDetail.
 * getGoodsInfo sends the POST. The parseResponse override delegates to parseCommodityDetail, which
 * reads its target type from a CommodityDetailTypeToken.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.CommodityDetail;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class CommodityDetailApi extends ApiRequest{
    @Override
    protected Object parseResponse(String response) {
        return parseCommodityDetail(response);
    }

    /**
     * The keys here are "goodsid" and "shopid" without underscores, unlike the "shop_id" used by
     * the material requests.
     */
    public void getGoodsInfo(String goodsId,String shopId) {
        Map<String, String> params = new HashMap<String, String>();
        String token = AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey);
        params.put("token", token);
        params.put("goodsid", goodsId);
        params.put("shopid", shopId);

        request("http://data.shopapi.example/v3/goods/info", params, HttpMethod.POST);
    }
    /**
     * Null or empty text returns null. Any other text is parsed with the token's type.
     */
    protected CommodityDetail parseCommodityDetail(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        return new Gson().fromJson(response, new CommodityDetailTypeToken(this).getType());
    }

}
