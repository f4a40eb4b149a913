/*
 * Gives Gson the MineCenterCartCount type for UserIndexApi's parsing, through getType on this
 * TypeToken subclass.
 */
package com.velritia.microstore.api;

import com.velritia.microstore.model.MineCenterCartCount;
import com.google.gson.reflect.TypeToken;

class CartCountType extends TypeToken<MineCenterCartCount> {

    final UserIndexApi owner;

    CartCountType(final UserIndexApi owner) {
        super();
        this.owner = owner;
    }

}
