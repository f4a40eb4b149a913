/*
 * Gson TypeToken subclass whose type argument lets Gson deserialize into COData.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.model.COData;
import com.google.gson.reflect.TypeToken;

/**
 * 确认订单响应的泛型类型标识。
 */
class ConfirmOrderTypeToken extends TypeToken<COData> {
    ConfirmOrderTypeToken(ConfirmOrderActivity activity) {
        super();
    }
}
