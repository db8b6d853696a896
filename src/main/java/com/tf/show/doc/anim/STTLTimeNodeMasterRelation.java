/*
 * Master relation of a time node, stored by CTTLCommonTimeNodeData under "masterRel"; its three
 * constants are written in camel case, so conversion depends on exact letter case.
 */
package com.tf.show.doc.anim;

public enum STTLTimeNodeMasterRelation implements SimpleTypeEnum {
    SAME_CLICK("sameClick"),
    LAST_CLICK("lastClick"),
    NEXT_CLICK("nextClick");

    private final String value;

    private STTLTimeNodeMasterRelation(String value) {
        this.value = value;
    }

    /**
     * Case-sensitive match of the XML value; unknown or null input throws
     * IllegalArgumentException.
     */
    public static STTLTimeNodeMasterRelation fromValue(String value) {
        // fromValue("lastClick") returns LAST_CLICK on the second test, while "lastclick" matches
        // nothing and throws.
        for (STTLTimeNodeMasterRelation type : values()) {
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
