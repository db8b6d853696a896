/*
 * Maps the 36 PresentationML slide layout strings to constants; value gives the string back, and
 * fromValue walks the constants in declaration order to find the one whose string matches exactly.
 */
package com.tf.show.filter.xml.type;

/**
 * The slide layout types of PresentationML (ST_SlideLayoutType).
 */
public enum STSlideLayoutType {
    TITLE("title"),
    TEXT("tx"),
    TWO_COLUMN_TEXT("twoColTx"),
    TABLE("tbl"),
    TEXT_AND_CHART("txAndChart"),
    CHART_AND_TEXT("chartAndTx"),
    DIAGRAM("dgm"),
    CHART("chart"),
    TEXT_AND_CLIP_ART("txAndClipArt"),
    CLIP_ART_AND_TEXT("clipArtAndTx"),
    TITLE_ONLY("titleOnly"),
    BLANK("blank"),
    TEXT_AND_OBJECT("txAndObj"),
    OBJECT_AND_TEXT("objAndTx"),
    OBJECT_ONLY("objOnly"),
    /**
     * The string "obj" stands for title and object, so it does not follow the constant name.
     */
    TITLE_AND_OBJECT("obj"),
    TEXT_AND_MEDIA("txAndMedia"),
    MEDIA_AND_TEXT("mediaAndTx"),
    OBJECT_OVER_TEXT("objOverTx"),
    TEXT_OVER_OBJECT("txOverObj"),
    TEXT_AND_TWO_OBJECTS("txAndTwoObj"),
    TWO_OBJECTS_AND_TEXT("twoObjAndTx"),
    TWO_OBJECTS_OVER_TEXT("twoObjOverTx"),
    FOUR_OBJECTS("fourObj"),
    VERTICAL_TEXT("vertTx"),
    CLIP_ART_AND_VERTICAL_TEXT("clipArtAndVertTx"),
    VERTICAL_TITLE_AND_TEXT("vertTitleAndTx"),
    VERTICAL_TITLE_AND_TEXT_OVER_CHART("vertTitleAndTxOverChart"),
    TWO_OBJECTS("twoObj"),
    OBJECT_AND_TWO_OBJECTS("objAndTwoObj"),
    TWO_OBJECTS_AND_OBJECT("twoObjAndObj"),
    /**
     * "cust" is the custom layout type.
     */
    CUSTOM("cust"),
    SECTION_HEADER("secHead"),
    TWO_TEXT_AND_TWO_OBJECTS("twoTxTwoObj"),
    OBJECT_AND_CAPTION("objTx"),
    PICTURE_AND_CAPTION("picTx");

    private final String value;

    private STSlideLayoutType(String value) {
        this.value = value;
    }

    public static STSlideLayoutType fromValue(String value) {
        for (STSlideLayoutType type : values()) {
            // Matching is case-sensitive: "twoColTx" gives TWO_COLUMN_TEXT, but "TwoColTx" finds
            // no match and falls through to the exception.
            if (type.value.equals(value)) {
                return type;
            }
        }
        // Unknown strings and null throw IllegalArgumentException with the value as message, so a
        // caller that wants a fallback layout must catch it.
        throw new IllegalArgumentException(value);
    }

    public String value() {
        return value;
    }
}
