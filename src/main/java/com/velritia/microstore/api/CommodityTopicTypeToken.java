/*
 * Gson type token capturing CommodityTopic as its type argument. owner holds the CommodityTopicApi
 * that made it.
 */
package com.velritia.microstore.api;

import com.velritia.microstore.model.CommodityTopic;
import com.google.gson.reflect.TypeToken;

class CommodityTopicTypeToken extends TypeToken<CommodityTopic> {

    final CommodityTopicApi owner;

    CommodityTopicTypeToken(CommodityTopicApi topicApi) {
        owner = topicApi;
    }
}
