/*
 * Maps the PresentationML placeholder type strings to constants; value gives the string back and
 * fromValue finds the constant by its string.
 */
package com.tf.show.filter.xml.type;

/**
 * The placeholder types of PresentationML (ST_PlaceholderType).
 */
public enum STPlaceholderType {
    TITLE("title"),
    BODY("body"),
    CENTERED_TITLE("ctrTitle"),
    SUBTITLE("subTitle"),
    DATE_AND_TIME("dt"),
    SLIDE_NUMBER("sldNum"),
    FOOTER("ftr"),
    HEADER("hdr"),
    OBJECT("obj"),
    CHART("chart"),
    TABLE("tbl"),
    CLIP_ART("clipArt"),
    DIAGRAM("dgm"),
    MEDIA("media"),
    SLIDE_IMAGE("sldImg"),
    PICTURE("pic");

    private final String value;

    private STPlaceholderType(String value) {
        this.value = value;
    }

    public static STPlaceholderType fromValue(String value) {
        for (STPlaceholderType type : values()) {
            // The comparison is exact and case-sensitive: "ctrTitle" gives CENTERED_TITLE, while
            // "ctrtitle" matches nothing.
            if (type.value.equals(value)) {
                return type;
            }
        }
        // A string with no match, null included, throws IllegalArgumentException rather than
        // giving a default.
        throw new IllegalArgumentException(value);
    }

    public String value() {
        return value;
    }
}
