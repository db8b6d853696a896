/*
 * Color animation directions, clockwise and counter-clockwise, mapped to their document strings.
 */
package com.tf.show.doc.anim;

public enum STTLAnimateColorDirection implements SimpleTypeEnum {
    CLOCKWISE("cw"),
    COUNTER_CLOCKWISE("ccw");

    private final String value;

    private STTLAnimateColorDirection(String value) {
        this.value = value;
    }

    /**
     * "ccw" gives COUNTER_CLOCKWISE. An unmatched or null string throws IllegalArgumentException.
     */
    public static STTLAnimateColorDirection fromValue(String value) {
        for (STTLAnimateColorDirection type : values()) {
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
