/*
 * Corner direction with four constants, each written as a two-letter string; value() gives the
 * string and fromValue maps it back.
 */
package com.tf.show.doc.anim;

public enum STTransitionCornerDirectionType implements SimpleTypeEnum {
    LEFT_UP("lu"),
    RIGHT_UP("ru"),
    LEFT_DOWN("ld"),
    RIGHT_DOWN("rd");

    private final String value;

    private STTransitionCornerDirectionType(String value) {
        this.value = value;
    }

    /**
     * Case-sensitive match of the XML value; unknown or null input throws
     * IllegalArgumentException.
     */
    public static STTransitionCornerDirectionType fromValue(String value) {
        // fromValue("ld") returns LEFT_DOWN on the third test; the constant name "LEFT_DOWN"
        // itself is not accepted and throws.
        for (STTransitionCornerDirectionType type : values()) {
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
