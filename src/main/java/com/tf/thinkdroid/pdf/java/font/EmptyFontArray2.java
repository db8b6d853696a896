/*
 * Specializes the parent font array, always constructing it with an empty string.
 */
package com.tf.thinkdroid.pdf.java.font;

public class EmptyFontArray2 extends RgxFontArray {

    public EmptyFontArray2() {
        super("");
    }
}
