package com.tf.write.constant;

/**
 * Five entries. The -v variants at 3 and 4 follow the three base directions.
 */
public interface ITextDirectionValue
{
    /**
     * for style extra-properties
     */
    public static final String[] TEXT_DIRECTION_NAME     = {
        "lr-tb", // NON-NLS
        "tb-rl", // NON-NLS
        "bt-lr", // NON-NLS
        "lr-tb-v", // NON-NLS
        "tb-rl-v" // NON-NLS
    };
}
