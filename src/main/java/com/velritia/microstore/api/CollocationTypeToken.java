/*
 * Gson type token capturing CommodityCollocation as its type argument. owner holds the
 * CollocationApi that built it.
 */
package com.velritia.microstore.api;

import com.velritia.microstore.model.CommodityCollocation;
import com.google.gson.reflect.TypeToken;

class CollocationTypeToken extends TypeToken<CommodityCollocation> {

    final CollocationApi owner;

    CollocationTypeToken(CollocationApi collocationapi) {
        owner = collocationapi;
    }
}
