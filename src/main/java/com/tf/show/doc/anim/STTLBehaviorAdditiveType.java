/*
 * Additive modes of a behavior, each paired with its document string.
 */
package com.tf.show.doc.anim;

public enum STTLBehaviorAdditiveType implements SimpleTypeEnum {
    BASE("base"),
    SUM("sum"),
    REPLACE("repl"),
    MULTIPLY("mult"),
    NONE("none");

    private final String value;

    private STTLBehaviorAdditiveType(String value) {
        this.value = value;
    }

    /**
     * "repl" gives REPLACE and "mult" gives MULTIPLY. Any unmatched or null string throws
     * IllegalArgumentException.
     */
    public static STTLBehaviorAdditiveType fromValue(String value) {
        for (STTLBehaviorAdditiveType type : values()) {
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
