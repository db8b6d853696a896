/*
 * Static helpers that write integers into byte arrays lowest byte first, and that replace two
 * language codes with others.
 */
package com.tf.show.filter.binary.ex;

public class ShowExportUtil {

    public static final int INT_SIZE = 4;
    public static final int LONG_SIZE = 8;
    public static final int SHORT_SIZE = 2;

    /**
     * Only the codes 2066 and 1034 are replaced; any other code comes back unchanged.
     */
    public static int getAvailableLanguageCode(int l) {

        if (l == 2066) {
            return 1042; //korean
        }
        if (l == 1034) {
            return 3082; // spanish
        }
        return l;
    }

    public static void putInt(byte[] target, int value) {
        putInt(target, 0, value);
    }

    public static void putInt(byte[] target, int offset, int value) {
        putNumber(target, offset, value, INT_SIZE);
    }

    public static void putLong(byte[] target, int offset, long value) {
        putNumber(target, offset, value, LONG_SIZE);
    }

    /**
     * Writes size bytes starting at offset, least significant first, so putInt(t, 2, 0x01020304)
     * sets t[2] to t[5] to 04, 03, 02 and 01. Negative values also work, since only the low size
     * bytes are kept.
     */
    private static void putNumber(byte[] target, int offset, long value, int size) {
        final int end = offset + size;
        for (int i = offset; i < end; i++) {
            target[i] = (byte) ((value & 0xFF));
            value >>= 8;
        }
    }

    public static void putShort(byte[] target, int offset, short value) {
        putNumber(target, offset, value, SHORT_SIZE);
    }
}
