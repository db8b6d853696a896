/*
 * Maps font charset numbers to Java charset names using a table built on first use, and decodes
 * bytes with the name found. A number with no entry and one whose entry is null both give null
 * from toJavaCharsetName. getString then decodes with the platform default charset.
 */
package com.tf.common.i18n;

import java.util.HashMap;

public class MSFontCharset {

    /**
     * Null until the first toJavaCharsetName call builds it.
     */
    private static HashMap <Integer, String> fcharset2JCharsetMap = null;

    private static HashMap<Integer, String> createFCharset2JCharsetMap() {
        HashMap<Integer, String> map = new HashMap<Integer, String>(20);

        map.put(new Integer(0x00), "Cp1252");
        // Entries set to null are present as keys but behave in lookups like absent ones.
        map.put(new Integer(0x01), null); // not defined.
        map.put(new Integer(0x02), "ISO-8859-1");
        map.put(new Integer(0x03), null); // not defined.

        map.put(new Integer(0x4D), "MacRoman");

        map.put(new Integer(0x80), "MS932");
        // Two numbers, 0x80 and 0x4E, share MS932.
        map.put(new Integer(0x4E), "MS932"); // JIS
        map.put(new Integer(0x81), "MS949");
        map.put(new Integer(0x82), "Johab");
        map.put(new Integer(0x86), "MS936");
        map.put(new Integer(0x88), "MS950");
        map.put(new Integer(0xA1), "Cp1253");
        map.put(new Integer(0xA2), "Cp1254");
        map.put(new Integer(0xA3), "Cp1258");
        map.put(new Integer(0xB1), "Cp1255");
        map.put(new Integer(0xB2), "Cp1256");
        map.put(new Integer(0xB3), null); // not defined.
        map.put(new Integer(0xB4), null); // not defined.
        map.put(new Integer(0xB5), null); // not defined.
        map.put(new Integer(0xBA), "Cp1257");
        map.put(new Integer(0xCC), "Cp866");
        map.put(new Integer(0xDE), "MS874");
        map.put(new Integer(0xEE), "Cp1250");
        map.put(new Integer(0xFE), "Cp437");
        map.put(new Integer(0xFF), null); // not defined.

        return map;
    }

    public static int getFontCharsetID(String fontName) {
        return getIDFromFont(fontName);
    }

    public static int getIDFromFont(String fontName) {
        return 0;
    }

    public static String getString(byte[] bytes, int fcharset) {
        String javaCharsetName = toJavaCharsetName(fcharset);
        String str = null;

        // For example, 0x80 decodes as MS932, while 0x01 or an unlisted number such as 0x99 falls
        // to the platform default.
        if (javaCharsetName == null) {
            str = new String(bytes);
        }
        else {
            // If the named charset is not supported, the exception is dropped and this empty
            // string is returned.
            str = "";
            try {
                str = new String(bytes, javaCharsetName);
            }
            catch (Exception e) {
            }
        }
        return str;
    }

    /**
     * Returns the Java charset name for the given font charset.
     * 
     * @param fcharset int
     * @return Java charset name, or null if none is mapped
     */
    public static String toJavaCharsetName(int fcharset) {
        if (fcharset2JCharsetMap == null) {
            fcharset2JCharsetMap = createFCharset2JCharsetMap();
        }

        // A fresh Integer equals a stored key with the same int value, so the lookup finds the
        // entry.
        return fcharset2JCharsetMap.get(new Integer(fcharset));
    }

}
