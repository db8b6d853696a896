/*
 * Horizontal and vertical directions with their document strings.
 */
package com.tf.show.doc.anim;

public enum STDirection implements SimpleTypeEnum {
    HORIZONTAL("horz"),
    VERTICAL("vert");

    private final String value;

    private STDirection(String value) {
        this.value = value;
    }

    /**
     * "vert" gives VERTICAL. Matching is case-sensitive, so "VERT" or null throws
     * IllegalArgumentException.
     */
    public static STDirection fromValue(String value) {
        for (STDirection type : values()) {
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
