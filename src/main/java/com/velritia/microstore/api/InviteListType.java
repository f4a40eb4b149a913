/*
 * TypeToken subclass that gives Gson the InviteListResponse type; it keeps the InviteListApi that
 * created it in owner.
 */
package com.velritia.microstore.api;

import com.velritia.microstore.model.InviteListResponse;
import com.google.gson.reflect.TypeToken;

class InviteListType extends TypeToken<InviteListResponse> {

    final InviteListApi owner;

    InviteListType (final InviteListApi owner) {
        super();
        this.owner = owner;
    }
}
