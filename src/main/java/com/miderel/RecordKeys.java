/*
 * Prefixes a file name, so "x.dex" is stored under "file:x.dex".
 */
package com.miderel;

/**
 * 文件名对应的记录键
 */
class RecordKeys {
    static String keyOf(String name) {
        return "file:" + name;
    }
}
