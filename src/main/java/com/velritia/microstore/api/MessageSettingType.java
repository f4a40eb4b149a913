/*
 * TypeToken subclass through which MessageSettingsApi passes the MessageTBSetting type to Gson;
 * owner records the MessageSettingsApi that built it.
 */
package com.velritia.microstore.api;

import com.velritia.microstore.model.MessageTBSetting;
import com.google.gson.reflect.TypeToken;

class MessageSettingType extends TypeToken<MessageTBSetting> {

    final MessageSettingsApi owner;

    MessageSettingType (final MessageSettingsApi owner) {
        super();
        this.owner = owner;
    }
}
