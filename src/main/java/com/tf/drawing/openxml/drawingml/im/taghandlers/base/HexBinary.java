/*
 * Stores a hex number as a string padded with leading zeros to two digits per byte; both setters
 * end in the int setter, and getInteger parses the string back.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers.base;

public class HexBinary {
    private int digitCount = 0;
    private String value = null;

    public HexBinary(int byteCount) {
        this.digitCount = byteCount * 2;
    }

    public int getByteCount() {
        return digitCount/2;
    }

    public int getInteger() {
        return Integer.parseInt(value, 16);
    }

    public void setValue(int value) {
        try {
            String str = Integer.toString(value, 16);
            // Width check: with byteCount 3, 255 becomes "ff" and pads to "0000ff", while
            // 0x1000000 needs seven digits and is rethrown as IllegalArgumentException.
            if(str.length() > digitCount) throw new Exception("Invalid input value");

            // pad with leading zeros up to digitCount
            String padded = str;
            for(int i=0; i < (digitCount - str.length());i++) {
                padded = "0"+padded;
            }

            this.value = padded;
        } catch(Exception e) {
            throw new IllegalArgumentException("Invalid input value", e);
        }
    }

    public void setValue(String str) {
        int value = Integer.parseInt(str, 16);

        setValue(value);
    }

}
