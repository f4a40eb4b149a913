package com.velritia.microstore.util;

import android.content.Context;
import android.content.Intent;

/**
 * Activity打开工具
 */
public class ActivityLauncher {
    /**
     * 打开指定Activity
     *
     * @param context 上下文
     * @param clazz   指定的Activity
     */
    public static void startActivity(Context context, Class clazz) {
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
    }
}
