/*
 * Turns bytes, or a string, into a lowercase 32-character MD5 hex string, with two hex digits for
 * each digest byte.
 */
package com.belderix.schedule.iystools;

import java.security.MessageDigest;
import java.util.Arrays;

public class Md5Util {

    private static char hexDigits[] = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};


    public static String md5String(String sourceStr) {
        String result = sourceStr;
        try {
            // getBytes uses the platform default charset. If anything here throws, for example on
            // null input, sourceStr is returned as it is.
            result = Md5Util.md5(sourceStr.getBytes());
        } catch (Exception e) {
        }
        return result;
    }

    public static String md5(byte[] source) {
        String s = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(source);

            byte tmp[] = md5.digest();

            s = Md5Util.toHexString(tmp);

        } catch (Exception e) {
            // If MessageDigest fails, the Arrays.toString form of the raw bytes, such as "[97,
            // 98]", is returned instead of a hash.
            s = Arrays.toString(source);
        }
        return s;
    }

    private static String toHexString(byte[] b) {

        return toHexString(b, 0, b.length);
    }

    private static String toHexString(byte[] b, int start, int count) {

        StringBuffer sb = new StringBuffer(count * 2);
        for (int i = start; i < start + count; i++) {
            Md5Util.appendHex(b[i], sb);
        }
        return sb.toString();
    }

    /**
     * The masks work on the byte promoted to int, so sign extension is cut off. For 0xA7 (-89),
     * 0xA0 >> 4 = 10 gives 'a' and 0x07 gives '7', appending "a7".
     */
    private static void appendHex(byte b, StringBuffer sb) {

        // 取b的高4位
        char c0 = hexDigits[(b & 0xf0) >> 4];
        // 取b的低4位
        char c1 = hexDigits[b & 0x0f];
        sb.append(c0);
        sb.append(c1);
    }
}
