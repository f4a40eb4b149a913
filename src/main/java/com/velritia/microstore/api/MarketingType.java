/*
 * TypeToken subclass handing Gson the Marketing type for MarketingApi; owner holds the creating
 * instance.
 */
package com.velritia.microstore.api;

import com.velritia.microstore.model.Marketing;
import com.google.gson.reflect.TypeToken;

class MarketingType extends TypeToken<Marketing> {

    final MarketingApi owner;

    MarketingType (final MarketingApi owner) {
        super();
        this.owner = owner;
    }
}
