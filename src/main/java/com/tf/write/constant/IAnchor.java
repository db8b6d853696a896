/*
 * Supplies the anchor-type keyword table for frames, indexed from zero.
 */
package com.tf.write.constant;

/** 
 * draw_frames_common_style, anchor_type
 */
public interface IAnchor {
    public static final String[] ANCHOR_NAME = { "text", "margin", "page" };
}
