/*
 * Motion path edit modes, relative or fixed, mapped to their document strings.
 */
package com.tf.show.doc.anim;

public enum STTLAnimateMotionPathEditMode implements SimpleTypeEnum {
    RELATIVE("relative"),
    FIXED("fixed");

    private final String value;

    private STTLAnimateMotionPathEditMode(String value) {
        this.value = value;
    }

    /**
     * "fixed" gives FIXED. Unknown or null strings throw IllegalArgumentException instead of
     * returning null.
     */
    public static STTLAnimateMotionPathEditMode fromValue(String value) {
        for (STTLAnimateMotionPathEditMode type : values()) {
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
