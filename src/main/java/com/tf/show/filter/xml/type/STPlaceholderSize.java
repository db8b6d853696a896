/*
 * Maps the three PresentationML placeholder size strings to constants and back.
 */
package com.tf.show.filter.xml.type;

/**
 * The placeholder sizes of PresentationML (ST_PlaceholderSize).
 */
public enum STPlaceholderSize {
    FULL("full"),
    HALF("half"),
    QUARTER("quarter");

    private final String value;

    private STPlaceholderSize(String value) {
        this.value = value;
    }

    public static STPlaceholderSize fromValue(String value) {
        for (STPlaceholderSize type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        // An unknown string, or null, throws IllegalArgumentException with that value as its
        // message; matching is case-sensitive.
        throw new IllegalArgumentException(value);
    }

    public String value() {
        return value;
    }
}
