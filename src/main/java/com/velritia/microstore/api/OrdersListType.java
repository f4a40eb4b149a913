/*
 * TypeToken subclass that supplies the OrdersList type to Gson for MyOrderListApi, kept in owner.
 */
package com.velritia.microstore.api;

import com.velritia.microstore.model.OrdersList;
import com.google.gson.reflect.TypeToken;

class OrdersListType extends TypeToken<OrdersList> {

    final MyOrderListApi owner;

    OrdersListType (final MyOrderListApi owner) {
        super();
        this.owner = owner;
    }

}
