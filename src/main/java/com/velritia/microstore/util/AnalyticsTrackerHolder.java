/*
 * Holds the single AnalyticsTracker, which is created when this holder class is first initialized
 * by the first AnalyticsTracker.getInstance call.
 */
package com.velritia.microstore.util;

/**
 * 当第一次加载AnalyticsTrackerHolder时，JVM会开始初始化AnalyticsTrackerHolder类
 * 和instance这个成员。这个类型的初始化由JVM在类加载的时候完成，JVM的类初始化阶段
 * 会在一个获得锁的线程中执行，所以，通过这个类的加载过程，我们可以确定instance
 * 这个对象是线程安全的。同一个类只会加载一次，所以在通过AnalyticsTrackerHolder.instance
 * 获取同一个类的instance肯定是唯一的。
 */
class AnalyticsTrackerHolder {

    public static final AnalyticsTracker instance = new AnalyticsTracker();
}
