/*
 * Adds, reads and removes an optional expiry header on cached byte arrays. wrapWithHeader puts a
 * zero-padded 13-digit write time in milliseconds, a '-', the lifetime in seconds and a space in
 * front of the payload. hasHeader recognises that layout, parseHeader splits it, isExpired
 * compares it with the clock, and stripHeader returns what follows it. Data without the layout
 * never counts as expired and is returned unchanged.
 */
package com.velritia.microstore.util;

class CacheEntryCodec {
    private static int indexOfChar(byte[] bytes, char c) {
        int i = 0;

        while (i < bytes.length) {
            if (bytes[i] == c) {
                return i;
            }

            ++i;
        }

        return -1;
    }

    private static String buildHeader(int durationSeconds) {
        String timeStamp;
        // Pads the millisecond clock on the left with zeros to 13 characters so the '-' always
        // sits at index 13; a clock reading of 5 with duration 60 gives "0000000000005-60 ".
        for (timeStamp = "" + System.currentTimeMillis(); timeStamp.length() < 13; timeStamp = "0" + timeStamp) {
        }

        return timeStamp + "-" + durationSeconds + " ";
    }

    private static byte[] copyOfRange(byte[] original, int from, int to) {
        int newLength = to - from;
        if (newLength < 0) {
            throw new IllegalArgumentException(from + " > " + to);
        } else {
            byte[] copy = new byte[newLength];
            // Copies no more than the bytes remaining after from, so the result still has length
            // to - from and any excess stays zero.
            System.arraycopy(original, from, copy, 0, Math.min(original.length - from, newLength));
            return copy;
        }
    }

    static byte[] wrapWithHeader(int saveTime, byte[] data) {
        byte[] header = buildHeader(saveTime).getBytes();
        byte[] retdata = new byte[header.length + data.length];
        System.arraycopy(header, 0, retdata, 0, header.length);
        System.arraycopy(data, 0, retdata, header.length, data.length);
        return retdata;
    }

    static boolean isExpired(byte[] data) {
        String[] timeInfo = parseHeader(data);
        if (timeInfo != null && timeInfo.length == 2) {
            String timeStampString = timeInfo[0];

            while (timeStampString.startsWith("0")) {
                timeStampString = timeStampString.substring(1, timeStampString.length());
            }

            long timeStamp = Long.valueOf(timeStampString).longValue();
            long duration = Long.valueOf(timeInfo[1]).longValue();
            // The lifetime is in seconds and is scaled to milliseconds; a header written at 5 ms
            // with lifetime 60 expires once the clock passes 60005.
            return System.currentTimeMillis() > timeStamp + duration * 1000L;
        } else {
            return false;
        }
    }

    static byte[] stripHeader(byte[] data) {
        if (hasHeader(data)) {
            int index = indexOfChar(data, ' ');
            return copyOfRange(data, index + 1, data.length);
        } else {
            return data;
        }
    }

    private static boolean hasHeader(byte[] data) {
        // Byte 13 must be the '-' (0x2d) that buildHeader writes, and the first space must come
        // after index 14, which guarantees at least one duration digit.
        return data != null && data.length > 15 && data[13] == 0x2d && indexOfChar(data, ' ') > 14;
    }

    private static String[] parseHeader(byte[] data) {
        if (hasHeader(data)) {
            byte[] headerTimeStamp = copyOfRange(data, 0, 13);
            byte[] headerDuration = copyOfRange(data, 14, indexOfChar(data, ' '));
            String[] timeInfo = new String[]{new String(headerTimeStamp), new String(headerDuration)};
            return timeInfo;
        } else {
            return null;
        }
    }
}
