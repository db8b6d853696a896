/*
 * Preset class of a time node as held by CTTLCommonTimeNodeData under "presetClass"; six
 * constants, each paired with its written string and converted both ways.
 */
package com.tf.show.doc.anim;

public enum STTLTimeNodePresetClassType implements SimpleTypeEnum {
    ENTRANCE("entr"),
    EXIT("exit"),
    EMPHASIS("emph"),
    PATH("path"),
    VERB("verb"),
    MEDIA_CALL("mediacall");

    private final String value;

    private STTLTimeNodePresetClassType(String value) {
        this.value = value;
    }

    /**
     * Case-sensitive match of the XML value; unknown or null input throws
     * IllegalArgumentException.
     */
    public static STTLTimeNodePresetClassType fromValue(String value) {
        // The scan follows declaration order, so fromValue("mediacall") tests all five earlier
        // constants before returning MEDIA_CALL; "mediaCall" throws because the match is exact.
        for (STTLTimeNodePresetClassType type : values()) {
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
