/*
 * Reads little-endian integers and byte ranges from byte arrays. The integer readers do no bounds
 * check, so a short array throws ArrayIndexOutOfBoundsException, whereas getBytes returns null
 * instead.
 */
package com.tf.common.imageutil.mf.gdi;

/**
 * LittleEndian식으로 바이트값을 읽는 클래스
 */
public class LEReader {

    public static short get2Bytes(byte byteArray[], int start) {
        short val1 = (short) (byteArray[start + 0] & 0xFF);
        short val2 = (short) (byteArray[start + 1] & 0xFF);

        // The cast keeps the result signed: bytes 0xFF, 0xFF give -1 when widened to int or long.
        return (short) ((val2 << 8) | val1);
    }

    public static int get4Bytes(byte byteArray[], int start) {
        int val1 = byteArray[start + 0] & 0xFF;
        int val2 = byteArray[start + 1] & 0xFF;
        int val3 = byteArray[start + 2] & 0xFF;
        int val4 = byteArray[start + 3] & 0xFF;

        // For example, bytes 0x28, 0, 0, 0 give 40.
        return ((((((val4 << 8) | val3) << 8) | val2) << 8) | val1);
    }

    public static byte[] getBytes(byte byteArray[], int start, int length) {
        byte bmiColors[] = null;

        // Comparing start with byteArray.length - length avoids overflowing start + length.
        if (start < 0 || length < 0 || start > byteArray.length - length) {
            return null;
        }

        bmiColors = new byte[length];
        System.arraycopy(byteArray, start, bmiColors, 0, length);

        return bmiColors;
    }
}
