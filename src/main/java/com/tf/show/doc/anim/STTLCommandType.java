/*
 * Three-valued command type, EVENT, CALL or VERB, each paired with its written string and
 * converted both ways by value() and fromValue.
 */
package com.tf.show.doc.anim;

public enum STTLCommandType implements SimpleTypeEnum {
    EVENT("evt"),
    CALL("call"),
    VERB("verb");

    private final String value;

    private STTLCommandType(String value) {
        this.value = value;
    }

    /**
     * Case-sensitive match of the XML value; unknown or null input throws
     * IllegalArgumentException.
     */
    public static STTLCommandType fromValue(String value) {
        // Linear scan in declaration order: fromValue("verb") checks EVENT and CALL first and
        // returns VERB on the third test.
        for (STTLCommandType type : values()) {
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
