/*
 * Gson type token capturing ConfirmOrder as its type argument. owner holds the ConfirmOrderApi
 * that built it.
 */
package com.velritia.microstore.api;

import com.velritia.microstore.model.ConfirmOrder;
import com.google.gson.reflect.TypeToken;

class ConfirmOrderTypeToken extends TypeToken<ConfirmOrder> {
    final ConfirmOrderApi owner;

    ConfirmOrderTypeToken(ConfirmOrderApi confirmOrderApi) {
        owner = confirmOrderApi;
    }
}
