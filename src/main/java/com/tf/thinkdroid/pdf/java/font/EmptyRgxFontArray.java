/*
 * Defines an RgxFontArray subclass whose constructor always hands the superclass an empty string.
 */
package com.tf.thinkdroid.pdf.java.font;

public class EmptyRgxFontArray extends RgxFontArray {

    public EmptyRgxFontArray() {
        super("");
    }
}
