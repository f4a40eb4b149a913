/*
 * Five key strings held in one array, so every counter can be visited in a loop.
 */
package com.velritia.microstore.app;

/**
 * 统计计数的键: 首页四个标签页与微学院分类页的点击次数
 */
public class PreferenceKeys {

    public static String[] keys = {"10100", "10200", "10300", "10400", "10301"};
}
