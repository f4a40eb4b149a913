/*
 * Gson type token capturing CommodityDetail as its type argument. owner holds the
 * CommodityDetailApi that made it.
 */
package com.velritia.microstore.api;

import com.velritia.microstore.model.CommodityDetail;
import com.google.gson.reflect.TypeToken;

class CommodityDetailTypeToken extends TypeToken<CommodityDetail> {

    final CommodityDetailApi owner;

    CommodityDetailTypeToken(CommodityDetailApi commAPI) {
        owner = commAPI;
    }
}
