/*
 * Which runtime node a condition refers to, as the value of CTTLTriggerRuntimeNode under "val":
 * FIRST, LAST or ALL.
 */
package com.tf.show.doc.anim;

public enum STTLTriggerRuntimeNode implements SimpleTypeEnum {
    FIRST("first"),
    LAST("last"),
    ALL("all");

    private final String value;

    private STTLTriggerRuntimeNode(String value) {
        this.value = value;
    }

    /**
     * Case-sensitive match of the XML value; unknown or null input throws
     * IllegalArgumentException.
     */
    public static STTLTriggerRuntimeNode fromValue(String value) {
        // fromValue("all") returns ALL after FIRST and LAST fail; "ALL", the constant's Java name,
        // is not its written string and throws.
        for (STTLTriggerRuntimeNode type : values()) {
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
