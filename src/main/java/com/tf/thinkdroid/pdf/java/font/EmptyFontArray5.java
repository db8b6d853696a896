/*
 * Defines a font array subclass whose only added member is a no-argument constructor.
 */
package com.tf.thinkdroid.pdf.java.font;

public class EmptyFontArray5 extends RgxFontArray {

    public EmptyFontArray5() {
        super("");
    }

}
