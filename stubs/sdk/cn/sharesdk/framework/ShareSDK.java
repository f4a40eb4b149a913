/*
 * Stand-in for ShareSDK: hands out Platform objects that record each share in getShares()
 * (in order) instead of sending it; nothing leaves the machine.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ShareSDK {

    static final List<Platform.ShareParams> SHARES = new ArrayList<Platform.ShareParams>();

    /** Every share so far, oldest first; a test may clear it. */
    public static List<Platform.ShareParams> getShares() {
        return SHARES;
    }

    /**
     * Does nothing here, whereas the SDK sets itself up for this context.
     */
    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }
}
