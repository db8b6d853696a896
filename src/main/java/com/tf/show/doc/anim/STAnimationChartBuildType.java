/*
 * Chart animation build types, each paired with the string used for it in the document; value()
 * returns that string.
 */
package com.tf.show.doc.anim;

public enum STAnimationChartBuildType implements SimpleTypeEnum {
    ANIMATE_AT_ONCE("allAtOnce"),
    SERIES("series"),
    CATEFORY("category"),
    SERIES_ELEMENT("seriesEl"),
    CATEGORY_ELEMENT("categoryEl");

    private final String value;

    private STAnimationChartBuildType(String value) {
        this.value = value;
    }

    /**
     * Case-sensitive linear search: "seriesEl" gives SERIES_ELEMENT, and an unknown or null string
     * throws IllegalArgumentException.
     */
    public static STAnimationChartBuildType fromValue(String value) {
        for (STAnimationChartBuildType type : values()) {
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
