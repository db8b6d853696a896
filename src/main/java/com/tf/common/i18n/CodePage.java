package com.tf.common.i18n;

import java.util.HashMap;
import java.util.Locale;

/**
 * Maps locales to Windows code pages and code pages to Java charset names.
 */
public class CodePage {
    /**
     * Selector values for getCodePage; only these two are accepted.
     */
    private static final int ANSI = 0;
    private static final int OEM = 1;

    /**
     * Built on the first call to toJavaCharsetName, then reused.
     */
    private static HashMap<Integer, String> cp2JCharsetMap;
    /**
     * -1 means "not computed yet". setupCodePage only returns positive numbers, so each cache
     * fills after one call.
     */
    private static int applicationCodePage = -1;
    private static int systemCodePage = -1;

    // This map object realizes a mapping from Windows Code Page number to Java charaset name.
    private static HashMap<Integer, String> createCP2JCharsetMap() {
        // 151 entries are added. A capacity of 200 becomes a 256-slot table with a resize
        // threshold of 192 at the default 0.75 load factor, so filling it never rehashes.
        HashMap<Integer, String> map = new HashMap<Integer, String>(200);
        map.put(new Integer(37), "Cp037"); // Windows Code Page : 37
        map.put(new Integer(437), "Cp437"); // Windows Code Page : 437
        map.put(new Integer(500), "Cp500"); // Windows Code Page : 500
        map.put(new Integer(708), "ISO8859_6"); // Arabic (ASMO 708)
        // A null value means the page is known but has no Java charset. get returns null for
        // unlisted pages too, so only containsKey tells the two apart.
        map.put(new Integer(709), null); // Arabic (ASMO 449+, BCON V4)
        map.put(new Integer(710), null); // Arabic (Transparent Arabic)
        map.put(new Integer(720), null); // Arabic (Transparent ASMO)
        map.put(new Integer(737), "Cp737"); // Windows Code Page : 737
        map.put(new Integer(775), "Cp775"); // Windows Code Page : 775
        map.put(new Integer(850), "Cp850"); // Windows Code Page : 850
        map.put(new Integer(852), "Cp852"); // Windows Code Page : 852
        map.put(new Integer(855), "Cp855"); // Windows Code Page : 855
        map.put(new Integer(857), "Cp857"); // Windows Code Page : 857
        map.put(new Integer(858), "Cp858"); // Windows Code Page : 858
        map.put(new Integer(860), "Cp860"); // Windows Code Page : 860
        map.put(new Integer(861), "Cp861"); // Windows Code Page : 861
        map.put(new Integer(862), "Cp862"); // Windows Code Page : 862
        map.put(new Integer(863), "Cp863"); // Windows Code Page : 863
        map.put(new Integer(864), "Cp864"); // Windows Code Page : 864
        map.put(new Integer(865), "Cp865"); // Windows Code Page : 865
        map.put(new Integer(866), "Cp866"); // Windows Code Page : 866
        map.put(new Integer(869), "Cp869"); // Windows Code Page : 869
        map.put(new Integer(870), "Cp870"); // Windows Code Page : 870
        map.put(new Integer(874), "MS874"); // ANSI/OEM Thai
        map.put(new Integer(875), "Cp875"); // Windows Code Page : 875
        // Several code pages share MS932 (932, 10001, 20932, 50930, 50931, 50939, 78), so charset
        // names cannot be mapped back to a single code page.
        map.put(new Integer(932), "MS932"); // ANSI/OEM Japanese; Japanese (Shift-JIS)
        map.put(new Integer(936), "MS936"); // ANSI/OEM Simplified Chinese (PRC, Singapore); Chinese Simplified (GB2312)
        map.put(new Integer(949), "MS949"); // ANSI/OEM Korean (Unified Hangul Code)
        map.put(new Integer(950), "MS950"); // ANSI/OEM Traditional Chinese (Taiwan; Hong Kong SAR, PRC); Chinese Traditional (Big5)
        map.put(new Integer(1026), "Cp1026"); // Windows Code Page : 1026
        map.put(new Integer(1047), null); // EBCDIC Latin 1/Open System
        map.put(new Integer(1140), "Cp1140"); // Windows Code Page : 1140
        map.put(new Integer(1141), "Cp1141"); // Windows Code Page : 1141
        map.put(new Integer(1142), "Cp1142"); // Windows Code Page : 1142
        map.put(new Integer(1143), "Cp1143"); // Windows Code Page : 1143
        map.put(new Integer(1144), "Cp1144"); // Windows Code Page : 1144
        map.put(new Integer(1145), "Cp1145"); // Windows Code Page : 1145
        map.put(new Integer(1146), "Cp1146"); // Windows Code Page : 1146
        map.put(new Integer(1147), "Cp1147"); // Windows Code Page : 1147
        map.put(new Integer(1148), "Cp1148"); // Windows Code Page : 1148
        map.put(new Integer(1149), "Cp1149"); // Windows Code Page : 1149
        // Java's UTF-16LE and UTF-16BE decoders keep a leading byte-order mark as a U+FEFF
        // character instead of removing it.
        map.put(new Integer(1200), "UTF-16LE"); // Unicode UTF-16, little endian byte order (BMP of ISO 10646)
        map.put(new Integer(1201), "UTF-16BE"); // Unicode UTF-16, big endian byte order
        map.put(new Integer(1250), "Cp1250"); // ANSI Central European; Central European (Windows)
        map.put(new Integer(1251), "Cp1251"); // ANSI Cyrillic; Cyrillic (Windows)
        map.put(new Integer(1252), "Cp1252"); // ANSI Latin 1; Western European (Windows)
        map.put(new Integer(1253), "Cp1253"); // ANSI Greek; Greek (Windows)
        map.put(new Integer(1254), "Cp1254"); // ANSI Turkish; Turkish (Windows)
        map.put(new Integer(1255), "Cp1255"); // ANSI Hebrew; Hebrew (Windows)
        map.put(new Integer(1256), "Cp1256"); // ANSI Arabic; Arabic (Windows)
        map.put(new Integer(1257), "Cp1257"); // ANSI Baltic; Baltic (Windows)
        map.put(new Integer(1258), "Cp1258"); // ANSI/OEM Vietnamese; Vietnamese (Windows)
        map.put(new Integer(1361), "Johab"); // Korean (Johab)
        map.put(new Integer(10000), "MacRoman"); // MAC Roman; Western European (Mac)
        map.put(new Integer(10001), "MS932"); // Japanese (Mac)
        map.put(new Integer(10002), "MS950"); // MAC Traditional Chinese (Big5); Chinese Traditional (Mac)
        map.put(new Integer(10003), "MS949"); // Korean (Mac)
        map.put(new Integer(10004), "MacArabic"); // Arabic (Mac)
        map.put(new Integer(10005), "MacHebrew"); // Hebrew (Mac)
        map.put(new Integer(10006), "MacGreek"); // Greek (Mac)
        map.put(new Integer(10007), "MacCyrillic"); // Cyrillic (Mac)
        map.put(new Integer(10008), "MS936"); // MAC Simplified Chinese (GB 2312); Chinese Simplified (Mac)
        map.put(new Integer(10010), "MacRomania"); // Romanian (Mac)
        map.put(new Integer(10017), "MacUkraine"); // Ukrainian (Mac)
        map.put(new Integer(10021), "MacThai"); // Thai (Mac)
        map.put(new Integer(10029), "MacCentralEurope"); // MAC Latin 2; Central European (Mac)
        map.put(new Integer(10079), "MacIceland"); // Icelandic (Mac)
        map.put(new Integer(10081), "MacTurkish"); // Turkish (Mac)
        map.put(new Integer(10082), "MacCroatian"); // Croatian (Mac)
        map.put(new Integer(12000), null); // Unicode UTF-32, little endian byte order
        map.put(new Integer(12001), null); // Unicode UTF-32, big endian byte order
        map.put(new Integer(20000), null); // CNS Taiwan; Chinese Traditional (CNS)
        map.put(new Integer(20001), null); // TCA Taiwan
        map.put(new Integer(20002), null); // Eten Taiwan; Chinese Traditional (Eten)
        map.put(new Integer(20003), null); // IBM5550 Taiwan
        map.put(new Integer(20004), null); // TeleText Taiwan
        map.put(new Integer(20005), null); // Wang Taiwan
        map.put(new Integer(20105), null); // IA5 (IRV International Alphabet No. 5, 7-bit); Western European (IA5)
        map.put(new Integer(20106), null); // IA5 German (7-bit)
        map.put(new Integer(20107), null); // IA5 Swedish (7-bit)
        map.put(new Integer(20108), null); // IA5 Norwegian (7-bit)
        map.put(new Integer(20127), "ASCII"); // US-ASCII (7-bit)
        map.put(new Integer(20261), null); // T.61
        map.put(new Integer(20269), null); // ISO 6937 Non-Spacing Accent
        map.put(new Integer(20273), "Cp273"); // IBM EBCDIC (Germany)
        map.put(new Integer(20277), "Cp277"); // IBM EBCDIC (Denmark/Norway)
        map.put(new Integer(20278), "Cp278"); // IBM EBCDIC (Finland/Sweden)
        map.put(new Integer(20280), "Cp280"); // IBM EBCDIC (Italy)
        map.put(new Integer(20284), "Cp284"); // IBM EBCDIC (Spain)
        map.put(new Integer(20285), "Cp285"); // IBM EBCDIC (UK)
        map.put(new Integer(20290), "Cp930"); // IBM EBCDIC (Japanese katakana)
        map.put(new Integer(20297), "Cp297"); // IBM EBCDIC (France)
        map.put(new Integer(20420), "Cp420"); // IBM EBCDIC (Arabic)
        map.put(new Integer(20423), "Cp875"); // IBM EBCDIC (Greek)
        map.put(new Integer(20424), "Cp424"); // IBM EBCDIC (Hebrew)
        map.put(new Integer(20833), "Cp933"); // IBM EBCDIC (Korean Extended)
        map.put(new Integer(20838), "Cp838"); // IBM EBCDIC (Thai)
        map.put(new Integer(20866), "KOI8_R"); // Russian (KOI8-R); Cyrillic (KOI8-R)
        map.put(new Integer(20871), "Cp871"); // IBM EBCDIC (Icelandic)
        map.put(new Integer(20880), "Cp1025"); // IBM EBCDIC (Cyrillic Russian)
        map.put(new Integer(20905), "Cp1026"); // IBM EBCDIC (Turkish)
        map.put(new Integer(20924), null); // IBM Latin-1
        map.put(new Integer(20932), "MS932"); // JIS X 0208-1990 & 0212-1990
        map.put(new Integer(20936), "EUC_CN"); // Simplified Chinese (GB2312); Chinese Simplified (GB2312-80)
        map.put(new Integer(21025), null); // IBM EBCDIC (Cyrillic Serbian-Bulgarian)
        map.put(new Integer(21027), null); // Extended Alpha Lowercase
        map.put(new Integer(21866), null); // Ukrainian (KOI8-U); Cyrillic (KOI8-U)
        map.put(new Integer(28591), "ISO8859_1"); // ISO 8859-1 Latin 1; Western European (ISO)
        map.put(new Integer(28592), "ISO8859_2"); // ISO 8859-2 Central European; Central European (ISO)
        map.put(new Integer(28593), "ISO8859_3"); // ISO 8859-3 Latin 3
        map.put(new Integer(28594), "ISO8859_4"); // ISO 8859-4 Baltic
        map.put(new Integer(28595), "ISO8859_5"); // ISO 8859-5 Cyrillic
        map.put(new Integer(28596), "ISO8859_6"); // ISO 8859-6 Arabic
        map.put(new Integer(28597), "ISO8859_7"); // ISO 8859-7 Greek
        map.put(new Integer(28598), "ISO8859_8"); // ISO 8859-8 Hebrew; Hebrew (ISO-Visual)
        map.put(new Integer(28599), "ISO8859_9"); // ISO 8859-9 Turkish
        map.put(new Integer(28605), "ISO8859_15"); // ISO 8859-15 Latin 9
        map.put(new Integer(29001), null); // Europa 3
        map.put(new Integer(38598), "ISO8859_8"); // ISO 8859-8 Hebrew; Hebrew (ISO-Logical)
        // The three JIS variants all resolve to ISO2022JP, so the variant is lost once converted.
        map.put(new Integer(50220), "ISO2022JP"); // ISO 2022 Japanese with no halfwidth Katakana; Japanese (JIS)
        map.put(new Integer(50221), "ISO2022JP"); // ISO 2022 Japanese with halfwidth Katakana; Japanese (JIS-Allow 1 byte Kana)
        map.put(new Integer(50222), "ISO2022JP"); // ISO 2022 Japanese JIS X 0201-1989; Japanese (JIS-Allow 1 byte Kana - SO/SI)
        map.put(new Integer(50225), "ISO2022KR"); // ISO 2022 Korean
        map.put(new Integer(50227), "ISO2022CN"); // ISO 2022 Simplified Chinese; Chinese Simplified (ISO 2022)
        map.put(new Integer(50229), "ISO2022CN"); // ISO 2022 Traditional Chinese
        map.put(new Integer(50930), "MS932"); // EBCDIC Japanese (Katakana) Extended
        map.put(new Integer(50931), "MS932"); // EBCDIC US-Canada and Japanese
        map.put(new Integer(50933), "MS949"); // EBCDIC Korean Extended and Korean
        map.put(new Integer(50935), "MS936"); // EBCDIC Simplified Chinese Extended and Simplified Chinese
        map.put(new Integer(50936), "GBK"); // EBCDIC Simplified Chinese
        map.put(new Integer(50937), "MS950"); // EBCDIC US-Canada and Traditional Chinese
        map.put(new Integer(50939), "MS932"); // EBCDIC Japanese (Latin) Extended and Japanese
        map.put(new Integer(51932), "EUC_JP"); // EUC-JP
        map.put(new Integer(51936), "EUC_CN"); // EUC Simplified Chinese; Chinese Simplified (EUC)
        map.put(new Integer(51949), "EUC_KR"); // EUC Korean
        map.put(new Integer(51950), "EUC_TW"); // EUC-TW
        map.put(new Integer(52936), "MS936"); // HZ-GB2312; Chinese Simplified (HZ)
        map.put(new Integer(54936), "GB18030"); // GB18030 Simplified Chinese (4 byte); Chinese Simplified (GB18030)
        // Every ISCII script page resolves to the same ISCII91 name, so the script cannot be
        // recovered from the charset.
        map.put(new Integer(57002), "ISCII91"); // ISCII Devanagari
        map.put(new Integer(57003), "ISCII91"); // ISCII Bengali
        map.put(new Integer(57004), "ISCII91"); // ISCII Tamil
        map.put(new Integer(57005), "ISCII91"); // ISCII Telugu
        map.put(new Integer(57006), "ISCII91"); // ISCII Assamese
        map.put(new Integer(57007), "ISCII91"); // ISCII Odia
        map.put(new Integer(57008), "ISCII91"); // ISCII Kannada
        map.put(new Integer(57009), "ISCII91"); // ISCII Malayalam
        map.put(new Integer(57010), "ISCII91"); // ISCII Gujarati
        map.put(new Integer(57011), "ISCII91"); // ISCII Punjabi
        map.put(new Integer(65000), null); // Unicode UTF-7
        // "UTF8" is the java.io name; Charset.forName also accepts it as an alias of UTF-8.
        map.put(new Integer(65001), "UTF8"); // Unicode UTF-8
        // Added after the numeric run; position has no effect in a HashMap.
        map.put(new Integer(78), "MS932");

        return map;
    }

    ////////////////////////////////////////////////////////////////////////////////
    // codepage methods
    ////////////////////////////////////////////////////////////////////////////////
    // Returns application's codepage.
    public static int getApplicationCodePage() {
        // The application code page is the ANSI one, cached after the first call.
        return getCodePage(ANSI);
    }

    // Returns application's codepage (type 0) or system's codepage (type 1).
    // The value is computed once per type and cached.
    public static int getCodePage(int type) {
        // Each type is computed once and cached. A locale change after the first call is never
        // reflected.
        if (type == ANSI) {
            if (applicationCodePage == -1) {
                applicationCodePage = setupCodePage(type);
            }
            return applicationCodePage;
        } else if (type == OEM) {
            if (systemCodePage == -1) {
                systemCodePage = setupCodePage(type);
            }
            return systemCodePage;
        } else {
            // Any type other than 0 or 1, negative values included, is rejected here.
            throw new IllegalArgumentException("invalid type : " + type);
        }
    }

    // Derives the Windows code page from the application locale (type 0)
    // or the system locale (type 1).
    private static int setupCodePage(int type) {
        // loc stays null only for a type other than ANSI or OEM, which getCodePage already
        // rejects.
        Locale loc = null;
        if (type == ANSI) {
            loc = TFLocale.getApplicationLocale();
        } else if (type == OEM) {
            loc = TFLocale.getSystemLocale();
        }
        // The first match wins, so reordering can change results. CANADA_FRENCH comes before
        // FRENCH so it can get 863 rather than 1252. An unmatched locale falls back to 1252. For
        // example, a Korean locale gives 949, which toJavaCharsetName turns into "MS949".
        return TFLocale.isKindOf(loc, Locale.ENGLISH)? 1252 :
            TFLocale.isKindOf(loc, Locale.KOREAN)? 949 :
            TFLocale.isKindOf(loc, Locale.JAPANESE)? 932 :
            TFLocale.isKindOf(loc, Locale.SIMPLIFIED_CHINESE)? 936 :
            TFLocale.isKindOf(loc, Locale.TRADITIONAL_CHINESE)? 950 :
            TFLocale.isKindOf(loc, Locale.CANADA_FRENCH)? 863 :
            TFLocale.isKindOf(loc, TFLocale.ICELANDIC)? 1252 :
            TFLocale.isKindOf(loc, TFLocale.TURKISH)? 1254 :
            TFLocale.isKindOf(loc, TFLocale.CROATIAN)? 1250 :
            TFLocale.isKindOf(loc, TFLocale.POLISH)? 1250 :
            TFLocale.isKindOf(loc, TFLocale.PORTUGUESE)? 1252 :
            TFLocale.isKindOf(loc, TFLocale.BRAZIL)? 1252 :
            TFLocale.isKindOf(loc, Locale.ITALIAN)? 1252 :
            TFLocale.isKindOf(loc, TFLocale.FINNISH)? 1252 :
            TFLocale.isKindOf(loc, Locale.FRENCH)? 1252 :
            TFLocale.isKindOf(loc, TFLocale.SWEDISH)? 1252 :
            TFLocale.isKindOf(loc, TFLocale.SPANISH)? 1252 :
            TFLocale.isKindOf(loc, Locale.GERMAN)? 1252 :
            TFLocale.isKindOf(loc, TFLocale.DUTCH)? 1252 :
            TFLocale.isKindOf(loc, TFLocale.NORWEGIAN)? 1252 :
            TFLocale.isKindOf(loc, TFLocale.DANISH)? 1252 :
            TFLocale.isKindOf(loc, TFLocale.GREEK)? 1253 :
            1252;
    }

    // return the Java Charset name specified by the Windows Code Page number.
    public static String toJavaCharsetName(int codePage) {
        // Built lazily so the table costs nothing until a conversion is needed.
        if (cp2JCharsetMap == null) {
            cp2JCharsetMap = createCP2JCharsetMap();
        }
        // Integer keys compare by value, so a fresh box finds the entry. For example, 65001 gives
        // "UTF8", 65000 gives null because it is listed without a charset, and an unlisted page
        // also gives null.
        return cp2JCharsetMap.get(new Integer(codePage));
    }
}
