/*
 * Supplies the FeedBack type to Gson as a TypeToken subclass and holds the FeedBackRequest that
 * created it.
 */
package com.velritia.microstore.api;

import com.velritia.microstore.model.FeedBack;
import com.google.gson.reflect.TypeToken;

class FeedBackTypeToken extends TypeToken<FeedBack> {

    final FeedBackRequest owner;

    FeedBackTypeToken(FeedBackRequest owner) {
        this.owner = owner;
    }
}
