/*
 * Next action of a sequence node, as read and written by CTTLTimeNodeSequence under "nextAc": NONE
 * or SEEK, each with its written string.
 */
package com.tf.show.doc.anim;

public enum STTLNextActionType implements SimpleTypeEnum {
    NONE("none"),
    SEEK("seek");

    private final String value;

    private STTLNextActionType(String value) {
        this.value = value;
    }

    /**
     * Case-sensitive match of the XML value; unknown or null input throws
     * IllegalArgumentException.
     */
    public static STTLNextActionType fromValue(String value) {
        // fromValue("seek") returns SEEK after NONE fails to match; "Seek" matches neither
        // constant and throws.
        for (STTLNextActionType type : values()) {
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
