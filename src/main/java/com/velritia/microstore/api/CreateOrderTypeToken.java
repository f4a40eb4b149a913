/*
 * Gives Gson the CreateOrderResponse type through a TypeToken subclass and keeps the
 * CreateOrderApi that created it.
 */
package com.velritia.microstore.api;

import com.velritia.microstore.model.CreateOrderResponse;
import com.google.gson.reflect.TypeToken;

class CreateOrderTypeToken extends TypeToken<CreateOrderResponse> {

    final CreateOrderApi owner;

    CreateOrderTypeToken(CreateOrderApi owner) {
        this.owner = owner;
    }
}
