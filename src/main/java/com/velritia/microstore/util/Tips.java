package com.velritia.microstore.util;

/**
 * 提示文字
 */
public class Tips {
    /**
     * 请求失败
     */
    public static final String REQUEST_ERROR = "请求失败，请稍后再试";
}
