package com.tf.thinkdroid.pdf.java.font;

public class T1 extends RgxFontArray {
    /**
     * Takes no arguments and leaves all setup to the RgxFontArray constructor.
     */
    public T1()
    {
        super("");
    }
}
