package com.tf.write.constant;

/**
 * WordML shading patterns (w:shd w:val). Values 0 and 5..95 are written as "clear" and
 * "pct-N"; values 100..112 index VAL_NAMES from 100.
 */
public interface IShadeValue {

    public static final String[] VAL_NAMES = { "solid", "horz-stripe", "vert-stripe",
            "reverse-diag-stripe", "diag-stripe", "horz-cross", "diag-cross", "thin-horz-stripe",
            "thin-vert-stripe", "thin-reverse-diag-stripe", "thin-diag-stripe", "thin-horz-cross",
            "thin-diag-cross" };
}
