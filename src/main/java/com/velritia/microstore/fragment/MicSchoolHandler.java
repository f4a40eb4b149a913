/*
 * A Handler that holds its MicSchoolFragment and adds no message handling, so messages get the
 * base Handler behavior.
 */
package com.velritia.microstore.fragment;

import android.os.Handler;
import android.os.Message;

class MicSchoolHandler extends Handler {

    final MicSchoolFragment fragment;

    MicSchoolHandler(MicSchoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
