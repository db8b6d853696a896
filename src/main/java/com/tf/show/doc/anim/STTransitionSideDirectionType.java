/*
 * Side direction with four constants, each written as a single letter, a subset of the strings of
 * STTransitionEightDirectionType.
 */
package com.tf.show.doc.anim;

public enum STTransitionSideDirectionType implements SimpleTypeEnum {
    LEFT("l"),
    UP("u"),
    RIGHT("r"),
    DOWN("d");

    private final String value;

    private STTransitionSideDirectionType(String value) {
        this.value = value;
    }

    /**
     * Case-sensitive match of the XML value; unknown or null input throws
     * IllegalArgumentException.
     */
    public static STTransitionSideDirectionType fromValue(String value) {
        // fromValue("d") returns DOWN on the fourth and last test; a corner string such as "lu" is
        // not a side and throws here.
        for (STTransitionSideDirectionType type : values()) {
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
