/*
 * TypeToken subclass that lets TokenRefreshApi hand Gson the HeartBeat type when parsing a refresh
 * reply.
 */
package com.velritia.microstore.api;

import com.velritia.microstore.model.HeartBeat;
import com.google.gson.reflect.TypeToken;

class HeartBeatType extends TypeToken<HeartBeat> {

    final TokenRefreshApi owner;

    HeartBeatType (final TokenRefreshApi owner) {
        super();
        this.owner = owner;
    }
}
