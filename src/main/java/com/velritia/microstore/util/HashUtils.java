/*
 * Hashes a string's UTF-8 bytes with MessageDigest and renders the digest as lowercase hex.
 * Failures to find the algorithm or the encoding are swallowed, and the method returns an empty
 * string.
 */
package com.velritia.microstore.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 哈希工具类
 */
public class HashUtils {
    /**
     * 计算字符串的摘要，并转为十六进制字符串
     *
     * @param str 入参
     * @return 十六进制摘要字符串，失败时返回空字符串
     */
    public static String hexDigest(String str) {
        String result = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            messageDigest.update(str.getBytes("UTF-8"));
            byte[] bytes = messageDigest.digest();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                // toHexString drops leading zeros, so a one-digit result is padded: byte 0x0a
                // gives "a" and becomes "0a". This keeps two chars per byte, so the output is
                // twice the digest length.
                if (Integer.toHexString(0xFF & bytes[i]).length() == 1)
                    stringBuffer.append("0").append(Integer.toHexString(0xFF & bytes[i]));
                else
                    stringBuffer.append(Integer.toHexString(0xFF & bytes[i]));
            }
            result = stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
        } catch (UnsupportedEncodingException e) {
        }
        return result;
    }
}
