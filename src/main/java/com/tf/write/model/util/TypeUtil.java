/*
 * Converts the low 32 bits of a long into four big-endian bytes, dropping higher bits; 0x01020304
 * gives {1,2,3,4}.
 */
package com.tf.write.model.util;

public class TypeUtil {
    

    public final static byte[] getBytes(long data)
    {

        byte[] bytes = new byte[4];

        bytes[3] = (byte) ((data >>  0) & 0xFF);
        bytes[2] = (byte) ((data >>  8) & 0xFF);
        bytes[1] = (byte) ((data >> 16) & 0xFF);
        bytes[0] = (byte) ((data >> 24) & 0xFF);

        return bytes;
    }
    

}
