/*
 * Hashes a file's bytes with MD5 and returns the digest as lowercase hex, or null when the file
 * cannot be opened or read, so callers never see an exception.
 */
package com.miderel;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 文件的MD5（十六进制），读不到时为null
 */
class FileDigest {
    static String compute(String path) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(path);
            try {
                byte[] buf = new byte[8192];
                int n;
                // Reads in 8 KB chunks so a large file is never held in memory at once; read
                // returns -1 at end of file, which ends the loop.
                while ((n = in.read(buf)) > 0) {
                    md.update(buf, 0, n);
                }
            } finally {
                in.close();
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // Masking with 0xff stops a negative byte such as -1 from sign-extending, so it
                // prints as "ff"; the 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
