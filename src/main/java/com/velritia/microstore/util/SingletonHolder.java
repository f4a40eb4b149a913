/*
 * Holds the single NotificationHelper, created when this class initializes.
 */
package com.velritia.microstore.util;

/**
 * 静态单例持有类
 */
class SingletonHolder {
    public static final NotificationHelper INSTANCE = new NotificationHelper();
}
