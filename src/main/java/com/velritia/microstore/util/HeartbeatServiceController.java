/*
 * Starts and stops HeartbeatService with explicit intents from any Context.
 */
package com.velritia.microstore.util;

import android.content.Context;
import android.content.Intent;

import com.velritia.microstore.service.HeartbeatService;

public class HeartbeatServiceController {

    public static void startHeartbeatService(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, HeartbeatService.class);
        // Calling this while the service is running sends another start command to the same
        // instance instead of creating a second one.
        context.startService(intent);
    }

    public static void stopHeartbeatService(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, HeartbeatService.class);
        context.stopService(intent);
    }
}
