/*
 * Restart setting of a time node, stored by CTTLCommonTimeNodeData under "restart", with three
 * constants each tied to a written string.
 */
package com.tf.show.doc.anim;

public enum STTLTimeNodeRestartType implements SimpleTypeEnum {
    ALWAYS("always"),
    WHEN_NOT_ACTIVE("whenNotActive"),
    NEVER("never");

    private final String value;

    private STTLTimeNodeRestartType(String value) {
        this.value = value;
    }

    /**
     * Case-sensitive match of the XML value; unknown or null input throws
     * IllegalArgumentException.
     */
    public static STTLTimeNodeRestartType fromValue(String value) {
        // fromValue("whenNotActive") returns WHEN_NOT_ACTIVE on the second test; an unknown string
        // such as "sometimes" runs past NEVER and reaches the throw.
        for (STTLTimeNodeRestartType type : values()) {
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
