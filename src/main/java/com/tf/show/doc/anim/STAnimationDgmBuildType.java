/*
 * Diagram animation build types, each paired with the string that represents it in the document.
 */
package com.tf.show.doc.anim;

public enum STAnimationDgmBuildType implements SimpleTypeEnum {
    ANIMATE_AT_ONCE("allAtOnce"),
    ELEMENTS_ONE_BY_ONE("one"),
    LEVEL_ONE_BY_ONE("lvlOne"),
    EACH_LEVEL_AT_ONCE("lvlAtOnce");

    private final String value;

    private STAnimationDgmBuildType(String value) {
        this.value = value;
    }

    /**
     * Exact match over all constants: "lvlOne" gives LEVEL_ONE_BY_ONE, and anything else, null
     * included, throws IllegalArgumentException.
     */
    public static STAnimationDgmBuildType fromValue(String value) {
        for (STAnimationDgmBuildType type : values()) {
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
