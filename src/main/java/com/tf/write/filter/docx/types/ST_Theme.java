/*
 * Names the eight theme font slots, a major and a minor one for each script group. constant parses
 * the keyword, getThemeFontLangKey picks the attribute key for the slot's script, and isMajor
 * separates major slots from minor ones.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_Theme {
    majorEastAsia, majorBidi, majorAscii, majorHAnsi, minorEastAsia, minorBidi, minorAscii, minorHAnsi;

    public static ST_Theme constant(String value) throws SAXException {
        return SimpleType.valueOf(ST_Theme.class, value, null);
    }

    /**
     * Example: minorBidi returns "bidi", and the four Ascii and HAnsi slots share "val".
     */
    public String getThemeFontLangKey() {
        switch (this) {
        case majorEastAsia:
        case minorEastAsia:
            return "eastAsia";

        case majorBidi:
        case minorBidi:
            return "bidi";

        case majorAscii:
        case minorAscii:
        case majorHAnsi:
        case minorHAnsi:
        default:
            return "val";
        }
    }

    /**
     * True only for the four constants whose names begin with major.
     */
    public boolean isMajor() {
        switch (this) {
        case majorEastAsia:
        case majorBidi:
        case majorAscii:
        case majorHAnsi:
            return true;

        case minorEastAsia:
        case minorBidi:
        case minorAscii:
        case minorHAnsi:
        default:
            return false;
        }
    }
}
