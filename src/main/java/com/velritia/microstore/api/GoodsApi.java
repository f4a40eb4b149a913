/*
 * Posts a filtered, paged goods-list query with the stored token and parses the reply into a
 * GoodsResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.GoodsResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class GoodsApi extends ApiRequest {

    @Override
    protected Object parseResponse(String source) {
        return parseGoodsResponse(source);
    }
    /**
     * String filters go out as given, null included, since HashMap accepts null values; nothing
     * here checks them.
     */
    public void getGoodsList(String goodsname,String recommend,String order, String supplierid, int page,int pagesize) {

        String token = AppPreferences.getInstance().getString("ddc.token",
                AppContext.cacheKey);

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("goodsname", goodsname);
        params.put("recommend", recommend);
        params.put("order", order);
        params.put("supplierid", supplierid);
        // Ints become strings by concatenation, e.g. page 2 and pagesize 20 become "2" and "20";
        // the key is pageSize while the argument is pagesize.
        params.put("page", "" + page);
        params.put("pageSize", "" + pagesize);
        request("https://api.shop.example/goods/lists", params, HttpMethod.POST);
    }

    protected GoodsResponse parseGoodsResponse(String response) {
        return !TextUtils.isEmpty(response) ? new Gson().fromJson(response, GoodsResponse.class) : null;
    }

}
