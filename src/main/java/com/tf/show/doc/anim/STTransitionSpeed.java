/*
 * Three transition speeds; MEDIUM is the only one whose written string differs from its
 * lower-cased name.
 */
package com.tf.show.doc.anim;

public enum STTransitionSpeed implements SimpleTypeEnum {
    SLOW("slow"),
    MEDIUM("med"),
    FAST("fast");

    private final String value;

    private STTransitionSpeed(String value) {
        this.value = value;
    }

    /**
     * Case-sensitive match of the XML value; unknown or null input throws
     * IllegalArgumentException.
     */
    public static STTransitionSpeed fromValue(String value) {
        // fromValue("med") returns MEDIUM on the second test, while "medium" matches nothing and
        // throws.
        for (STTransitionSpeed type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        throw new IllegalArgumentException(value);
    }

    public String value() {
        return value;
    }
}
