/*
 * Holds the paragraph alignment choices as a four-value enum.
 */
package com.tf.common.renderer;

/**
 * represents paragraph attribute.
 */
public class ParagraphAttr {

    public static enum Align {
        left, right, center, justified
    }

}
