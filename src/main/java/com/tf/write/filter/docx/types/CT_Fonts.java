/*
 * Reads a fonts element's font attributes. ascii, hAnsi, eastAsia and cs come back as raw
 * font-name strings. Each is paired with a theme attribute that ST_Theme.constant maps to an
 * ST_Theme value, and hint is mapped through ST_Hint to a String. Every getter has a matching
 * presence check, and none of them checks presence itself. This lets a caller see whether an
 * explicit name, a theme reference or both are given.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Fonts {
    public static String getAscii(Attributes attrs) throws SAXException {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ascii");
    }

    /**
     * The theme getters return the ST_Theme constant itself rather than a converted writer code,
     * so theme resolution is left to the caller.
     */
    public static ST_Theme getAsciiTheme(Attributes attrs) throws SAXException {
        String s = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "asciiTheme");
        return ST_Theme.constant(s);
    }

    /**
     * The four name getters return the attribute text unchanged, or null when the attribute is
     * absent, as SAX getValue does.
     */
    public static String getCs(Attributes attrs) throws SAXException {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cs");
    }

    public static ST_Theme getCsTheme(Attributes attrs) throws SAXException {
        String s = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cstheme");
        return ST_Theme.constant(s);
    }

    public static String getEastAsia(Attributes attrs) throws SAXException {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "eastAsia");
    }

    public static ST_Theme getEastAsiaTheme(Attributes attrs) throws SAXException {
        String s = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "eastAsiaTheme");
        return ST_Theme.constant(s);
    }

    public static String getHAnsi(Attributes attrs) throws SAXException {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hAnsi");
    }

    public static ST_Theme getHAnsiTheme(Attributes attrs) throws SAXException {
        String s = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hAnsiTheme");
        return ST_Theme.constant(s);
    }

    /**
     * hint is the only attribute here that is turned into a String through an enumeration's
     * toWriteValue.
     */
    public static String getHint(Attributes attrs) throws SAXException {
        String s = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hint");
        return ST_Hint.constant(s).toWriteValue();
    }

    /**
     * The presence checks below only test whether the attribute exists, so any value, even an
     * empty one, counts as defined.
     */
    public static boolean isAsciiDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ascii") != null;
    }

    /**
     * Pair this check with getAsciiTheme so that ST_Theme.constant is called only with a value
     * that is present.
     */
    public static boolean isAsciiThemeDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "asciiTheme") != null;
    }

    public static boolean isCsDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cs") != null;
    }

    public static boolean isCsThemeDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cstheme") != null;
    }

    public static boolean isEastAsiaDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "eastAsia") != null;
    }

    public static boolean isEastAsiaThemeDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "eastAsiaTheme") != null;
    }

    public static boolean isHAnsiDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hAnsi") != null;
    }

    public static boolean isHAnsiThemeDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hAnsiTheme") != null;
    }

    public static boolean isHintDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hint") != null;
    }
}
