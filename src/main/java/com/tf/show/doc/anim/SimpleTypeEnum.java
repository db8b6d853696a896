package com.tf.show.doc.anim;

/**
 * A simple type of the animation schema whose values are a fixed list of strings: each
 * constant knows the string it is written as.
 */
public interface SimpleTypeEnum {

    /**
     * Returns the string the value is written as.
     */
    String value();
}
