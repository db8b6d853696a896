/*
 * Value types of an animate behavior: string, number and color, each with its document string.
 */
package com.tf.show.doc.anim;

public enum STTLAnimateBehaviorValueType implements SimpleTypeEnum {
    STRING("str"),
    NUMBER("num"),
    COLOR("clr");

    private final String value;

    private STTLAnimateBehaviorValueType(String value) {
        this.value = value;
    }

    /**
     * "clr" gives COLOR. Any other string, null included, throws IllegalArgumentException.
     */
    public static STTLAnimateBehaviorValueType fromValue(String value) {
        for (STTLAnimateBehaviorValueType type : values()) {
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
