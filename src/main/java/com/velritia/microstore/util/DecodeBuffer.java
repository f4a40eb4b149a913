package com.velritia.microstore.util;

/**
 * 解码缓冲区
 */
abstract class DecodeBuffer {
    /**
     * 解码数据
     */
    public byte[] data;

    /**
     * {@link #data data中}的有效字节数
     */
    public int length;
}
