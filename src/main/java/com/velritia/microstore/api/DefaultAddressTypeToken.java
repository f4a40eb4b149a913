/*
 * Supplies the DefaultAddress type to Gson through its TypeToken superclass and keeps the request
 * that built it.
 */
package com.velritia.microstore.api;

import com.velritia.microstore.model.DefaultAddress;
import com.google.gson.reflect.TypeToken;

class DefaultAddressTypeToken extends TypeToken<DefaultAddress> {

    final DefaultAddressRequest owner;

    DefaultAddressTypeToken(DefaultAddressRequest owner) {
        this.owner = owner;
    }
}
