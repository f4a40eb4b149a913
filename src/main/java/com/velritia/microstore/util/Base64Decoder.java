/*
 * Decodes Base64 text in one pass into a caller-supplied buffer, reading six bits per alphabet
 * character and writing three bytes per four characters.
 */
package com.velritia.microstore.util;

/**
 * Base64解码器：跳过字母表外的字符，遇到'='结束；flags含8(URL_SAFE)时用"-_"代替"+/"
 */
class Base64Decoder extends DecodeBuffer {
    private final boolean urlSafe;

    Base64Decoder(int flags, byte[] output) {
        urlSafe = (flags & 8) != 0;
        // The output array must hold at least three bytes for every four characters decoded.
        data = output;
    }

    /**
     * 解码in[off, off+len)，结果写入data，字节数为length；剩余单个字符时返回false
     */
    boolean decode(byte[] in, int off, int len, boolean finish) {
        int bits = 0;
        int count = 0;
        int op = 0;
        // Everything after the first '=' is ignored, padding included.
        for (int i = off; i < off + len && in[i] != '='; i++) {
            int v = valueOf(in[i]);
            if (v < 0) {
                continue;
            }
            bits = (bits << 6) | v;
            // Only the low 24 bits matter here; older bits are shifted past them and cut off by
            // the byte casts.
            if (++count % 4 == 0) {
                data[op++] = (byte) (bits >> 16);
                data[op++] = (byte) (bits >> 8);
                data[op++] = (byte) bits;
            }
        }
        // Leftover characters: two give 12 bits and one byte, three give 18 bits and two bytes;
        // the extra 4 or 2 low bits are dropped.
        switch (count % 4) {
            case 1:
                return false;
            case 2:
                data[op++] = (byte) (bits >> 4);
                break;
            case 3:
                data[op++] = (byte) (bits >> 10);
                data[op++] = (byte) (bits >> 2);
                break;
        }
        length = op;
        return true;
    }

    private int valueOf(int c) {
        if (c >= 'A' && c <= 'Z') return c - 'A';
        if (c >= 'a' && c <= 'z') return c - 'a' + 26;
        if (c >= '0' && c <= '9') return c - '0' + 52;
        if (c == (urlSafe ? '-' : '+')) return 62;
        if (c == (urlSafe ? '_' : '/')) return 63;
        return -1;
    }
}
