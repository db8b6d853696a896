/*
 * Diagram build steps mapped to their document strings.
 */
package com.tf.show.doc.anim;

public enum STDgmBuildStep implements SimpleTypeEnum {
    SHAPE("sp"),
    BACKGROUND("bg");

    private final String value;

    private STDgmBuildStep(String value) {
        this.value = value;
    }

    /**
     * "bg" gives BACKGROUND. An unmatched or null string throws IllegalArgumentException carrying
     * that string.
     */
    public static STDgmBuildStep fromValue(String value) {
        for (STDgmBuildStep type : values()) {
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
