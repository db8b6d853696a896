/*
 * Fill setting of a time node, used by CTTLCommonTimeNodeData under "fill", with four constants
 * each tied to a distinct written string.
 */
package com.tf.show.doc.anim;

public enum STTLTimeNodeFillType implements SimpleTypeEnum {
    REMOVE("remove"),
    FREEZE("freeze"),
    HOLD("hold"),
    TRANSITION("transition");

    private final String value;

    private STTLTimeNodeFillType(String value) {
        this.value = value;
    }

    /**
     * Case-sensitive match of the XML value; unknown or null input throws
     * IllegalArgumentException.
     */
    public static STTLTimeNodeFillType fromValue(String value) {
        // fromValue("hold") tests REMOVE and FREEZE, then returns HOLD; since the strings are
        // distinct, the first match is the only one.
        for (STTLTimeNodeFillType type : values()) {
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
