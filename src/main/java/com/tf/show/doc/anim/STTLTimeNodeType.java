/*
 * Role of a time node in the timing tree, stored by CTTLCommonTimeNodeData under "nodeType"; its
 * nine constants each carry a distinct written string, so value() and fromValue undo each other.
 */
package com.tf.show.doc.anim;

public enum STTLTimeNodeType implements SimpleTypeEnum {
    CLICK_EFFECT("clickEffect"),
    WITH_EFFECT("withEffect"),
    AFTER_EFFECT("afterEffect"),
    MAIN_SEQUENCE("mainSeq"),
    INTERACTIVE_SEQUENCE("interactiveSeq"),
    CLICK_PARAGRAPH("clickPar"),
    WITH_GROUP("withGroup"),
    AFTER_GROUP("afterGroup"),
    TIMING_ROOT("tmRoot");

    private final String value;

    private STTLTimeNodeType(String value) {
        this.value = value;
    }

    /**
     * Case-sensitive match of the XML value; unknown or null input throws
     * IllegalArgumentException.
     */
    public static STTLTimeNodeType fromValue(String value) {
        // Linear search over nine constants: fromValue("tmRoot") is the last case and is reached
        // after eight failed tests.
        for (STTLTimeNodeType type : values()) {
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
