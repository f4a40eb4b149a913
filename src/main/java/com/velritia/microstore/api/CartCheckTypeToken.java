/*
 * Gson type token whose captured type argument is BaseResponse. owner keeps the CartCheckApi that
 * created it.
 */
package com.velritia.microstore.api;

import com.velritia.microstore.model.BaseResponse;
import com.google.gson.reflect.TypeToken;

class CartCheckTypeToken extends TypeToken<BaseResponse> {

    final CartCheckApi owner;

    CartCheckTypeToken(CartCheckApi cartCheckapi) {
        owner = cartCheckapi;
    }
}
