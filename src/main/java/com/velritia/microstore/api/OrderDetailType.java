/*
 * TypeToken subclass giving Gson the OrderDetail type for OrderDetailApi, which it keeps in owner.
 */
package com.velritia.microstore.api;

import com.velritia.microstore.model.OrderDetail;
import com.google.gson.reflect.TypeToken;

class OrderDetailType extends TypeToken<OrderDetail> {

    final OrderDetailApi owner;

    OrderDetailType (final OrderDetailApi owner) {
        super();
        this.owner = owner;
    }
}
