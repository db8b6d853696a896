package com.tf.write.constant;

/**
 * WordML font pitch names (w:pitch w:val), indexed by the pitch code 0..2.
 */
public interface IFontValue {

    public static final String[] PITCH_NAME = { "default", "fixed", "variable" };
}
