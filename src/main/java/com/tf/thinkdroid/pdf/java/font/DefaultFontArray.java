/*
 * Subclasses RgxFontArray with a no-argument constructor that passes an empty string to its
 * parent.
 */
package com.tf.thinkdroid.pdf.java.font;

public class DefaultFontArray extends RgxFontArray {
    public DefaultFontArray() {
        super("");
    }
}
