package com.tf.write.constant;

public class IEmphasisValue {
    /**
     * Index 0 is none, and the four emphasis marks follow at 1 to 4.
     */
    public static final String[] EMPHASIS_NAME =
    {
        "none", // NON-NLS
        "dot", // NON-NLS
        "comma", // NON-NLS
        "circle", // NON-NLS
        "under-dot" // NON-NLS
    };
}
