/*
 * Chooses charset names from the application locale that TFLocale supplies, and converts between
 * characters and one- or two-byte Excel codes. getExcelChar and getExcelCode both go through
 * getExcelCharset, which picks JIS0208 for Japanese and a Windows code page otherwise. The MIME
 * name is chosen separately by getMimeCharsetName. Both names are computed once and kept in
 * private static fields that nothing resets, so the locale read on the first call decides them for
 * the life of the class.
 */
package com.tf.common.i18n;

import java.io.IOException;
import java.util.Locale;

/**
 * This utility class helps to get a encoding name used in MIME and character code of Excel.
 */
public class TFCharset implements Comparable<TFCharset> {
    /**
     * Cached MIME charset name of the application locale.
     */
    static private String applicationJavaCharsetName = null;

    /**
     * Returns the MIME name, not a Windows code page, for the application locale; it is computed
     * on the first call.
     */
    public static String getApplicationJavaCharsetName() {
        if (applicationJavaCharsetName != null) {
            return applicationJavaCharsetName;
        }

        applicationJavaCharsetName = getMimeCharsetName(TFLocale.getApplicationLocale());
        return applicationJavaCharsetName;
    }

    /**
     * Returns the character decoded as the MS code.
     * @return character
     */
    public static char getExcelChar(int excelCode) {
        // Codes outside 0 to 0xFFFF cannot be split into at most two bytes, so they give the
        // replacement character U+FFFD.
        if (excelCode < 0 || excelCode > 0xFFFF) {
            return 0xFFFD;
        }
        byte[] bytes = null;
        if (excelCode <= 0x00FF) {
            bytes = new byte[] {(byte) excelCode};
            // Under JIS0208 a one-byte code is not decoded: below 0x80 it comes back as the same
            // char, and 0x80 to 0xFF give U+FFFD.
            if (getExcelCharset().equals("JIS0208")) {
                if (excelCode < 0x0080) {
                    return (char) excelCode;
                }
                return 0xFFFD;
            }
        } else {
            // A two-byte code is sent high byte first, e.g. 0x8140 becomes {0x81, 0x40}.
            bytes = new byte[] {(byte) (excelCode >> 8), (byte) excelCode};
        }

        try {
            String str = new String(bytes, getExcelCharset());
            // Any result other than exactly one char, such as a code decoding to two chars, counts
            // as unknown.
            if (str == null || str.length() != 1) {
                return 0xFFFD; // unicode unknown character
            }
            return str.charAt(0);
        } catch (IOException e) {
        }

        return 0xFFFD;
    }

    /**
     * Cached Java charset name used for Excel character codes.
     */
    static private String excelCharset = null;

    /**
     * Lazily picks the charset shared by getExcelChar and getExcelCode. Japanese is tested before
     * the Windows table, so a Japanese locale gets JIS0208 rather than MS932.
     */
    private static String getExcelCharset() {
        if (excelCharset == null) {
            Locale appLocale = TFLocale.getApplicationLocale();
            if (TFLocale.isKindOf(appLocale, Locale.JAPANESE)) {
                excelCharset = "JIS0208";
            } else {
                excelCharset = getWindowsJavaCharsetName(appLocale);
            }
        }
        return excelCharset;
    }

    /**
     * Returns the Excel character code of the first character of the string.
     * 
     * @param str String
     * @return the code, or -1 if it cannot be encoded
     */
    public static int getExcelCode(String str) {
        if (str == null) {
            return -1;
        } else if (str.length() == 0) {
            return -1;
        }

        try {
            // Only the first character is encoded, and only a result of one or two bytes becomes
            // a code.
            byte[] bytes = str.substring(0, 1).getBytes(getExcelCharset());

            if (bytes == null || bytes.length == 0) {
                return -1;
            }

            // getBytes puts in the charset's replacement for a character it cannot encode,
            // commonly '?'. A leading 0x3F for any char other than '?' itself is therefore treated
            // as unencodable.
            if ((str.charAt(0) != '?') && (bytes[0] == 0x3F)) { // '?'
                return -1;
            }

            // One byte gives 0 to 255. Two bytes are joined high byte first, e.g. {0x82, 0xA0}
            // gives 0x82A0, the same layout getExcelChar splits. Three or more bytes give -1.
            if (bytes.length == 1) {
                return bytes[0] & 0xFF;
            } else if (bytes.length == 2) {
                return ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
            } else {
                return -1;
            }
        } catch (IOException e) {
        }
        return -1;
    }

    /**
     * Returns the MIME charset name appropriate for the specified locale.
     * @param locale Locale
     * @return MIME charset name
     */
    static public String getMimeCharsetName(Locale locale) {
        String charset = null;

        // The tests run in order and the first match wins. Because the traditional Chinese test
        // comes before the general Chinese one, a locale passing both gets Big5 rather than
        // GB2312. A locale matching none gets ISO-8859-1.
        if (TFLocale.isKindOf(locale, Locale.ENGLISH)) {
            charset = "ISO-8859-1";
        } else if (TFLocale.isKindOf(locale, Locale.KOREAN)) {
            charset = "EUC-KR";
        } else if (TFLocale.isKindOf(locale, Locale.JAPANESE)) {
            charset = "Shift_JIS";
        } else if (TFLocale.isKindOf(locale, Locale.TRADITIONAL_CHINESE)) {
            charset = "Big5";
        } else if (TFLocale.isKindOf(locale, Locale.CHINESE)) {
            charset = "GB2312";
        } else if (TFLocale.isKindOf(locale, Locale.FRENCH)) {
            charset = "ISO-8859-1";
        } else if (TFLocale.isKindOf(locale, TFLocale.PORTUGUESE)) {
            charset = "ISO-8859-1";
        } else if (TFLocale.isKindOf(locale, TFLocale.SPANISH)) {
            charset = "ISO-8859-1";
        } else if (TFLocale.isKindOf(locale, TFLocale.ICELANDIC)) {
            charset = "ISO-8859-1";
        } else if (TFLocale.isKindOf(locale, TFLocale.POLISH)) {
            charset = "ISO-8859-2";
        } else if (TFLocale.isKindOf(locale, TFLocale.TURKISH)){
            charset = "ISO-8859-9";
        } else if (TFLocale.isKindOf(locale, TFLocale.CROATIAN)) {
            charset = "ISO-8859-2";
        } else if (TFLocale.isKindOf(locale, TFLocale.GREEK)) {
            charset = "ISO-8859-7";
        } else if (TFLocale.isKindOf(locale, TFLocale.FINNISH)) {
            charset = "ISO-8859-1";
        } else if (TFLocale.isKindOf(locale, TFLocale.HEBREW)) {
            charset = "ISO-8859-8";
        } else if (TFLocale.isKindOf(locale, TFLocale.ARABIC)) {
            charset = "ISO-8859-6";
        } else {
            charset = "ISO-8859-1";
        }

        return charset;
    }

    /**
     * Returns the windows Java charset name appropriate for the specified locale.
     * @param locale Locale
     * @return Windows Java charset name
     */
    static private String getWindowsJavaCharsetName(Locale locale) {
        String charset = null;

        // Same order of tests as getMimeCharsetName, with Windows code pages in place of MIME
        // names and Cp1252 as the default.
        if (TFLocale.isKindOf(locale, Locale.ENGLISH)) {
            charset = "Cp1252";
        } else if (TFLocale.isKindOf(locale, Locale.JAPANESE)) {
            charset = "MS932";
        } else if (TFLocale.isKindOf(locale, Locale.KOREAN)) {
            charset = "MS949";
        } else if (TFLocale.isKindOf(locale, Locale.TRADITIONAL_CHINESE)) {
            charset = "MS950";
        } else if (TFLocale.isKindOf(locale, Locale.CHINESE)) {
            charset = "MS936";
        } else if (TFLocale.isKindOf(locale, Locale.FRENCH)) {
            charset = "Cp1252";
        } else if (TFLocale.isKindOf(locale, TFLocale.PORTUGUESE)) {
            charset = "Cp1252";
        } else if (TFLocale.isKindOf(locale, TFLocale.SPANISH)) {
            charset = "Cp1252";
        } else if (TFLocale.isKindOf(locale, TFLocale.ICELANDIC)) {
            charset = "Cp1252";
        } else if (TFLocale.isKindOf(locale, TFLocale.POLISH)) {
            charset = "Cp1250";
        } else if (TFLocale.isKindOf(locale, TFLocale.TURKISH)){
            charset = "Cp1254";
        } else if (TFLocale.isKindOf(locale, TFLocale.CROATIAN)) {
            charset = "Cp1250";
        } else if (TFLocale.isKindOf(locale, TFLocale.GREEK)) {
            charset = "Cp1253";
        } else if (TFLocale.isKindOf(locale, TFLocale.FINNISH)) {
            charset = "Cp1252";
        } else if (TFLocale.isKindOf(locale, TFLocale.HEBREW)) {
            charset = "Cp1255";
        } else if (TFLocale.isKindOf(locale, TFLocale.ARABIC)) {
            charset = "Cp1256";
        } else {
            charset = "Cp1252";
        }
        return charset;
    }

    public int compareTo(TFCharset  obj) {
        return 0;
    }
}
