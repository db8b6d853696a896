package com.tf.cvcalc.base.format.parser;

import com.tf.common.i18n.CodePage;
import com.tf.common.i18n.TFCharset;

import java.io.UnsupportedEncodingException;

public class ByteReadWriter extends AbstractByteReadWriter {

    /**
     * Constructor
     */
    public ByteReadWriter() {
        super();
    }

    /**
     * Constructor
     */
    public ByteReadWriter(int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * Gets the java encoding name for code page 1200 (UTF-16), or the application charset if there is none.
     * 
     * @return java encoding
     */
    private String getOutputJavaEncoding() {
        String encoding = CodePage.toJavaCharsetName(1200);
        if (encoding == null) {
            encoding = TFCharset.getApplicationJavaCharsetName();
        }
        return encoding;
    }

    /**
     * returns whether bit 0 of the number is set.
     */
    public final static boolean isBit0(byte number) {
        return (0x01 == (0x01 & number));
    }

    /**
     * returns whether bit 1 of the number is set.
     */
    public final static boolean isBit1(byte number) {
        return (0x02 == (0x02 & number));
    }

    /**
     * returns whether bit 2 of the number is set.
     */
    public final static boolean isBit2(byte number) {
        return (0x04 == (0x04 & number));
    }

    /**
     * set the specified bit of specified number.
     */
    public final static byte setBit0(byte number) {
        return (byte) (number | 0x01);
    }

    /**
     * set the specified bit of specified number.
     */
    public final static byte setBit1(byte number) {
        return (byte) (number | 0x02);
    }

    /**
     * set the specified bit of specified number.
     */
    public final static byte setBit2(byte number) {
        return (byte) (number | 0x04);
    }

    /**
     * Reads a double value from the internal buffer.
     * 
     * @return A read double value.
     */
    public double readDouble() {
        double dVal = Double.longBitsToDouble(((byteStream[offset] & 0xffL) | ((byteStream[offset + 1] & 0xffL) << 8) | ((byteStream[offset + 2] & 0xffL) << 16)
                | ((long) byteStream[offset + 3] << 24)) & 0xffffffffL | ((byteStream[offset + 4] & 0xffL) | ((byteStream[offset + 5] & 0xffL) << 8)
                | ((byteStream[offset + 6] & 0xffL) << 16) | ((long) byteStream[offset + 7] << 24)) << 32);
        offset += 8;
        return dVal;
    }

    /**
     * Reads a string of the given byte length from the internal buffer.
     * 
     * @return A read char string value.
     */
    public String readString(int length) {
        offset += length;
        String encoding = getOutputJavaEncoding();
        String str;
        try {
            str = new String(byteStream, offset - length, length, encoding);
        } catch (UnsupportedEncodingException e) {
            str = new String(byteStream, offset - length, length);
        }
        return str;
    }

    /**
     * Writes a string value to the internal buffer.
     */
    public void write(String str) {
        str.length();
        String encoding = getOutputJavaEncoding();
        byte[] arr;
        try {
            arr = str.getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            arr = str.getBytes();
        }
        
        ensureCapacity(2 + arr.length);
        write((short)arr.length);
        write(arr);
    }
}
