/*
 * Color spaces for color animation, RGB and HSL, with their document strings.
 */
package com.tf.show.doc.anim;

public enum STTLAnimateColorSpace implements SimpleTypeEnum {
    RGB("rgb"),
    HSL("hsl");

    private final String value;

    private STTLAnimateColorSpace(String value) {
        this.value = value;
    }

    /**
     * Case-sensitive: "hsl" gives HSL, but "HSL" or null throws IllegalArgumentException.
     */
    public static STTLAnimateColorSpace fromValue(String value) {
        for (STTLAnimateColorSpace type : values()) {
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
