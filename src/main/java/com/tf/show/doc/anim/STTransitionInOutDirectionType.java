/*
 * Two-valued direction, OUT or IN, converted both ways between constant and written string.
 */
package com.tf.show.doc.anim;

public enum STTransitionInOutDirectionType implements SimpleTypeEnum {
    OUT("out"),
    IN("in");

    private final String value;

    private STTransitionInOutDirectionType(String value) {
        this.value = value;
    }

    /**
     * Case-sensitive match of the XML value; unknown or null input throws
     * IllegalArgumentException.
     */
    public static STTransitionInOutDirectionType fromValue(String value) {
        // fromValue("in") fails on OUT and returns IN; "In" and " in" match neither and reach the
        // throw.
        for (STTransitionInOutDirectionType type : values()) {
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
