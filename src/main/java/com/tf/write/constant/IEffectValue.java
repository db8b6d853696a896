package com.tf.write.constant;

/**
 * A class, so these names are reached as IEffectValue.EFFECT_NAMES and are not inherited.
 */
public class IEffectValue {
    public static final String[] EFFECT_NAMES =
    {
            "none", // NON-NLS
            "blink-background", // NON-NLS
            "lights", // NON-NLS
            "ants-black", // NON-NLS
            "ants-red", // NON-NLS
            "shimmer", // NON-NLS
            "sparkle" // NON-NLS
    };
}
