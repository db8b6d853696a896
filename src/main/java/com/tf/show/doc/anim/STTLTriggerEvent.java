/*
 * Event that fires a time condition, stored by CTTLTimeCondition under "evt"; eleven constants,
 * each paired with a distinct written string.
 */
package com.tf.show.doc.anim;

public enum STTLTriggerEvent implements SimpleTypeEnum {
    ON_BEGIN("onBegin"),
    ON_END("onEnd"),
    BEGIN("begin"),
    END("end"),
    ON_CLICK("onClick"),
    ON_DOUBLE_CLICK("onDblClick"),
    ON_MOUSE_OVER("onMouseOver"),
    ON_MOUSE_OUT("onMouseOut"),
    ON_NEXT("onNext"),
    ON_PREVIOUS("onPrev"),
    ON_STOP_AUDIO("onStopAudio");

    private final String value;

    private STTLTriggerEvent(String value) {
        this.value = value;
    }

    /**
     * Case-sensitive match of the XML value; unknown or null input throws
     * IllegalArgumentException.
     */
    public static STTLTriggerEvent fromValue(String value) {
        // The match is exact, so "onBegin" and "begin" are separate constants: fromValue("begin")
        // skips ON_BEGIN and ON_END and returns BEGIN on the third test.
        for (STTLTriggerEvent type : values()) {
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
