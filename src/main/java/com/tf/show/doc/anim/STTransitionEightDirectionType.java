/*
 * Direction among eight: the four sides written with one letter and the four corners with two,
 * using the same strings as STTransitionSideDirectionType and STTransitionCornerDirectionType.
 */
package com.tf.show.doc.anim;

public enum STTransitionEightDirectionType implements SimpleTypeEnum {
    LEFT("l"),
    UP("u"),
    RIGHT("r"),
    DOWN("d"),
    LEFT_UP("lu"),
    RIGHT_UP("ru"),
    LEFT_DOWN("ld"),
    RIGHT_DOWN("rd");

    private final String value;

    private STTransitionEightDirectionType(String value) {
        this.value = value;
    }

    /**
     * Case-sensitive match of the XML value; unknown or null input throws
     * IllegalArgumentException.
     */
    public static STTransitionEightDirectionType fromValue(String value) {
        // Matching is whole-string, so fromValue("l") returns LEFT and never LEFT_UP, whose string
        // "lu" only begins with it.
        for (STTransitionEightDirectionType type : values()) {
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
