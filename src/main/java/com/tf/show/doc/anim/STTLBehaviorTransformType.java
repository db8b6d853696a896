/*
 * Two-valued type for a behavior transform, POINT or IMAGE, converted both ways between constant
 * and written string.
 */
package com.tf.show.doc.anim;

public enum STTLBehaviorTransformType implements SimpleTypeEnum {
    POINT("pt"),
    IMAGE("img");

    private final String value;

    private STTLBehaviorTransformType(String value) {
        this.value = value;
    }

    /**
     * Case-sensitive match of the XML value; unknown or null input throws
     * IllegalArgumentException.
     */
    public static STTLBehaviorTransformType fromValue(String value) {
        // Example: fromValue("img") fails the match on POINT, matches IMAGE and returns it; "IMG"
        // matches neither and throws.
        for (STTLBehaviorTransformType type : values()) {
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
