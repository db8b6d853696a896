/*
 * Effect transition kinds (in, out, none), each paired with its document string.
 */
package com.tf.show.doc.anim;

public enum STTLAnimateEffectTransition implements SimpleTypeEnum {
    IN("in"),
    OUT("out"),
    NONE("none");

    private final String value;

    private STTLAnimateEffectTransition(String value) {
        this.value = value;
    }

    /**
     * "out" gives OUT. A string that matches no constant, or null, throws
     * IllegalArgumentException.
     */
    public static STTLAnimateEffectTransition fromValue(String value) {
        for (STTLAnimateEffectTransition type : values()) {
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
