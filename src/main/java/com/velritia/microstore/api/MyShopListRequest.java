/*
 * Pages through the user's shops: requestMyShopList builds the parameters from the token, the
 * paging values and optional filters, and parseResponse maps the reply to a MyShopResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.MyShopResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的店铺列表, 可按店铺 id 过滤和按佣金/分销商排序.
 */
public class MyShopListRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseMyShopResponse(string);
    }

    public void requestMyShopList(String shopIds, int page, int pageSize, String commissionSort, String distributorSort) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        // Optional parameters are left out entirely when null or empty, rather than sent blank.
        // shopIds, commissionSort and distributorSort all follow this rule.
        if (!TextUtils.isEmpty(shopIds)) {
            params.put("shop_id", shopIds);
        }
        // Paging numbers are sent as text, so page 2 with pageSize 20 gives "2" and "20". The key
        // "pageSize" is camel-case, unlike the snake-case keys around it.
        params.put("page", "" + page);
        params.put("pageSize", "" + pageSize);
        if (!TextUtils.isEmpty(commissionSort)) {
            params.put("commission_sort", commissionSort);
        }
        if (!TextUtils.isEmpty(distributorSort)) {
            params.put("distributor_sort", distributorSort);
        }
        request("http://data.shop.example/shop/get-my-shop-list", params, HttpMethod.POST);
    }

    protected MyShopResponse parseMyShopResponse(String string) {
        if (TextUtils.isEmpty(string)) return null;
        return new Gson().fromJson(string, MyShopResponse.class);
    }
}
