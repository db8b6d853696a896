/*
 * Origins of a motion behavior, parent or layout, with their document strings.
 */
package com.tf.show.doc.anim;

public enum STTLAnimateMotionBehaviorOrigin implements SimpleTypeEnum {
    PARENT("parent"),
    LAYOUT("layout");

    private final String value;

    private STTLAnimateMotionBehaviorOrigin(String value) {
        this.value = value;
    }

    /**
     * "layout" gives LAYOUT. Any other string, null included, throws IllegalArgumentException.
     */
    public static STTLAnimateMotionBehaviorOrigin fromValue(String value) {
        for (STTLAnimateMotionBehaviorOrigin type : values()) {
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
