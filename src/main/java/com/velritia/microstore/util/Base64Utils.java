package com.velritia.microstore.util;

/**
 * Base64工具类
 */
public class Base64Utils {
    /**
     * 构造函数
     */
    private Base64Utils() {

    }

    /**
     * 按照指定的编码格式解码字符串
     *
     * @param base64   待解码的字符串
     * @param encoding 编码格式
     * @return 解码后的字节数组
     */
    public static byte[] decode(String base64, int encoding) {
        return decode(base64.getBytes(), encoding);
    }

    /**
     * 按照指定的编码格式解码字节数组
     *
     * @param base64   待解码的字节数组
     * @param encoding 编码格式
     * @return 解码后的字节数组
     */
    public static byte[] decode(byte[] base64, int encoding) {
        return decode(base64, 0, base64.length, encoding);
    }

    /**
     * 按照指定的编码格式解码某个范围内的字节数组
     *
     * @param base64   待解码的字节数组
     * @param start    解码的字节开始位置
     * @param len      解码的字节长度
     * @param encoding 编码格式
     * @return 解码后的字节数组
     */
    public static byte[] decode(byte[] base64, int start, int len, int encoding) {
        Base64Decoder decoder = new Base64Decoder(encoding, new byte[len * 3 / 4]);
        if (!decoder.decode(base64, start, len, true)) {
            throw new IllegalArgumentException("");
        }
        if (decoder.length == decoder.data.length) {
            return decoder.data;
        }
        byte[] temp = new byte[decoder.length];
        System.arraycopy(decoder.data, 0, temp, 0, decoder.length);
        return temp;
    }
}
