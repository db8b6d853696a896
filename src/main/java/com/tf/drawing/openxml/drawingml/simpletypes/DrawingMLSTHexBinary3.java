/*
 * Three-byte hex value: setValue builds a six-digit HexBinary, so "ff" is stored as "0000ff", and
 * values needing more than six digits throw IllegalArgumentException.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.HexBinary;

public class DrawingMLSTHexBinary3 {

    private HexBinary value = null;

    public HexBinary getValue() {
        return value;
    }

    public void setValue(String str) {
        value = new HexBinary(3);
        value.setValue(str);
    }

}
