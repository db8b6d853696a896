/*
 * Converts between integer language IDs and uppercase language code strings such as "EN-US", using
 * two static Hashtables, one for each direction. Each table is filled lazily by its own builder
 * the first time a public method needs it. The builder rechecks its flag inside a lock on that
 * table, so concurrent first calls fill it only once. getLang and isEmptyLangID read the
 * ID-to-code table, and getLangCode reads the code-to-ID table. The two tables come from two
 * separate hand-written lists, so a change to one list does not reach the other direction.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.write.filter.IntegerPool;
import com.tf.write.filter.JDebug;

import java.util.Hashtable;

/**
 * 언어 ID(정수)와 언어 코드 문자열 사이의 변환 표를 제공합니다
 * 
 */
public class HLangCode {
    /**
     * ID-to-code map with Integer language ID keys, boxed through IntegerPool, and code string
     * values. Only setValues fills it, and getLang and isEmptyLangID read it. 201 is only the
     * initial capacity; Hashtable grows past it as needed.
     */
    private static Hashtable _lang = new Hashtable(201);
    /**
     * Set to true only as the last step of setValues, so a true value means every ID entry is
     * already in _lang. It is tested both outside the lock and again inside setValues.
     */
    private static boolean _initLangTable = false;
    /**
     * Code-to-ID map used by getLangCode, with code string keys and boxed ID values. It is filled
     * from its own list in createStringToCodeTable and is not derived from _lang, so the two
     * directions can disagree.
     */
    private static Hashtable stringToCode = new Hashtable(201);
    /**
     * Same role as _initLangTable, but for stringToCode: it is flipped only after
     * createStringToCodeTable has inserted every entry.
     */
    private static boolean initStringToCodeTable = false;

    /**
     * Fills stringToCode once. Callers reach it only through getLangCode, which locks stringToCode
     * first; the flag check here turns the second of two racing first calls into a no-op. Keys are
     * stored exactly as written, in uppercase with hyphens, and Hashtable lookups are
     * case-sensitive, so callers must pass the same spelling.
     */
    private static void createStringToCodeTable() {
        if (!initStringToCodeTable) {
            // Worked number: "AF" maps to 0x436, which getLangCode returns as the int 1078 (4*256
            // + 3*16 + 6).
            putStringToCode("AF", 0x436);
            putStringToCode("SQ", 0x41c);
            putStringToCode("AMH", 0x45e);// int 1118 AMH
            // Every AR- entry here keeps the same low byte 0x01 and differs only in the upper
            // bits; for example, AR-DZ is 0x1401 = 0x14*256 + 0x01. The English (0x09), French
            // (0x0c) and Spanish (0x0a) groups below follow the same pattern.
            putStringToCode("AR-SA", 0x401);// int Arabic (Saudi
            putStringToCode("AR-DZ", 0x1401);// int Arabic (Algeria)
                                             // 5121
            putStringToCode("AR-BH", 0x3c01);// int Arabic (Bahrain)
                                             // 15361

            putStringToCode("AR-EG", 0xc01);// int Arabic (Egypt) 3073
            putStringToCode("AR-IQ", 0x801);// int Arabic (Iraq) 2049
            putStringToCode("AR-JO", 0x2c01);// int Arabic (Jordan)
                                             // 11265
            putStringToCode("AR-KW", 0x3401);// int Arabic (Kuwait)
                                             // 13313
            putStringToCode("AR-LB", 0x3001);// int Arabic (Lebanon)
                                             // 12289
            putStringToCode("AR-LY", 0x1001);// int Arabic (Libya) 4097
            putStringToCode("AR-MA", 0x1801);// int Arabic (Morocco)
                                             // 6145
            putStringToCode("AR-OM", 0x2001);// int Arabic (Oman) 8193
            putStringToCode("AR-QA", 0x4001);// int Arabic (Qatar) 16385

            putStringToCode("AR-SY", 0x2801);// int Arabic (Syria) 10241

            putStringToCode("AR-TN", 0x1c01);// int Arabic (Tunisia)
                                             // 7169

            putStringToCode("AR-AE", 0x3801);// int Arabic (U.A.E.)
                                             // 14337

            putStringToCode("AR-YE", 0x2401);// int Arabic (Yemen) 9217

            putStringToCode("HY", 0x42b);
            putStringToCode("AS", 0x44d);
            // Regional variants are separate keys: "AZ-CYR" and "AZ-LATIN" are distinct strings,
            // and there is no plain "AZ" key, so getLangCode("AZ") finds nothing.
            putStringToCode("AZ-CYR", 0x82c);// int Azeri (Cyrillic)
                                             // 2092
            putStringToCode("AZ-LATIN", 0x42c);// int Azeri (Latin)
            putStringToCode("EU", 0x42d);
            putStringToCode("NL-BE", 0x813);// int Dutch (Belgian)
                                            // 2067
            putStringToCode("FR-BE", 0x80c);// int French (Belgian)
                                            // 2060
            putStringToCode("BN", 0x445);
            // PT-BR takes 0x416 (1046), while the plain "PT" key further down takes 0x816. Here
            // the unsuffixed key is not the smaller ID.
            putStringToCode("PT-BR", 0x416);// int Portuguese (Brazil)
            putStringToCode("BG", 0x402);
            putStringToCode("MY", 0x455);
            putStringToCode("BE", 0x423);
            putStringToCode("CA", 0x403);
            putStringToCode("CHR", 0x45c);// int 1116 CHR

            putStringToCode("ZH-HK", 0xc04);// int Chinese (Hong
                                            // Kong) 3076
            putStringToCode("ZH-MO", 0x1404);// int Chinese (Macau)
                                             // 5124
            putStringToCode("ZH-SG", 0x1004);// int Chinese
                                             // (Singapore) 4100
            putStringToCode("HR", 0x41a);
            putStringToCode("CS", 0x405);
            putStringToCode("DA", 0x406);
            putStringToCode("DIV", 0x465);// int 1125 DIV

            putStringToCode("NL", 0x413);// int Dutch (Netherlands)
            // Keys like "0466" are the four hex digits of their own value, so getLangCode("0466")
            // returns 0x466 = 1126. The string must include the leading zero.
            putStringToCode("0466", 0x466);
            putStringToCode("EN-AU", 0xc09);// int English
                                            // (Australian) 3081
            putStringToCode("EN-BZ", 0x2809);// int English (Belize)
                                             // 10249
            putStringToCode("EN-CA", 0x1009);// int English
                                             // (Canadian) 4105
            putStringToCode("EN-CARRIBEAN", 0x2409); // int
                                                     // English(Caribbean)
            putStringToCode("EN-IE", 0x1809);// int English (Eire)
                                             // 6153
            putStringToCode("EN-JM", 0x2009);// int English
                                             // (Jamaica) 8201
            putStringToCode("EN-NZ", 0x1409);// int English (New
                                             // Zealand) 5129
            putStringToCode("EN-PH", 0x3409);// int English
                                             // (Philippines)
                                             // 13321

            putStringToCode("EN-ZA", 0x1c09);// int English
                                             // (South
                                             // Africa) 7177
            putStringToCode("EN-TT", 0x2c09);// int English (Trinidad)
                                             // 11273
            putStringToCode("EN-GB", 0x809);// int English (United
                                            // Kingdom) 2057
            putStringToCode("EN-US", 0x409);// int English (United
                                            // States) 1033
            putStringToCode("EN-ZW", 0x3009);// int English
                                             // (Zimbabwe) 12297
            putStringToCode("EN-SG", 0x4809);// int English (Singapore)
                                             // 18441

            putStringToCode("ET", 0x425);
            putStringToCode("FO", 0x438);
            putStringToCode("FA", 0x429);
            putStringToCode("0464", 0x464);
            putStringToCode("FI", 0x40b);
            putStringToCode("FR", 0x40c);
            putStringToCode("FR-CM", 0x2c0c);// int French
                                             // (Cameroon)
                                             // 11276
            putStringToCode("FR-CA", 0xc0c);// int French (Canada)
                                            // 3084
            putStringToCode("FR-CI", 0x300c);// int French (Cote
                                             // D'Ivoire) 12300
            putStringToCode("FR-LU", 0x140c);// int French
                                             // (Luxemburg)
                                             // 5132
            putStringToCode("FR-ML", 0x340c);// int French (Mali)
                                             // 13324
            putStringToCode("FR-MC", 0x180c);// int French (Monaco)
                                             // 6156
            putStringToCode("FR-RE", 0x200c);// int French
                                             // (Reunion) 8204
            putStringToCode("FR-SN", 0x280c);// int French (Senegal)
                                             // 10252
            putStringToCode("FR-WINDIES", 0x1c0c);// int
                                                  // French
                                                  // (West
                                                  // Indies)
                                                  // 7180
            putStringToCode("FR-CD", 0x240c);// int French (Congo)
                                             // 9228
            putStringToCode("FY", 0x462);
            putStringToCode("0467", 0x467);
            putStringToCode("GA", 0x83c);
            putStringToCode("GD", 0x43c);
            putStringToCode("GL", 0x456);
            // "GEO/KAT" is a single key that includes the slash; neither "GEO" nor "KAT" on its
            // own is found.
            putStringToCode("GEO/KAT", 0x437);
            putStringToCode("DE", 0x407);
            putStringToCode("DE-AT", 0xc07);// int German (Austrian)
                                            // 3079
            putStringToCode("DE-LI", 0x1407);// int German
                                             // (Liechtenstein)
                                             // 5127
            putStringToCode("DE-LU", 0x1007);// int German
                                             // (Luxemburg)
                                             // 4103
            putStringToCode("EL", 0x408);
            putStringToCode("GN", 0x474);// int 1140 GN

            putStringToCode("GU", 0x447);
            putStringToCode("HA", 0x468);// int 1128 HA

            putStringToCode("0475", 0x475);
            putStringToCode("HE", 0x40d);
            putStringToCode("HI", 0x439);
            putStringToCode("HU", 0x40e);
            putStringToCode("0469", 0x469);
            putStringToCode("IS", 0x40f);
            putStringToCode("0470", 0x470);
            putStringToCode("IN", 0x421);
            putStringToCode("IKU", 0x45d);// int 1117 IKU

            putStringToCode("IT", 0x410);
            putStringToCode("JA", 0x411);
            putStringToCode("KN", 0x44b);
            putStringToCode("0471", 0x471);
            putStringToCode("KS", 0x460);
            putStringToCode("KZ", 0x43f);
            putStringToCode("KHM", 0x453);// int 1107 KHM

            // "KY" is inserted here and again a few lines below with the same value 0x440 (1088).
            // Hashtable.put replaces the value for an existing key, so the second call leaves the
            // table unchanged.
            putStringToCode("KY", 0x440);
            putStringToCode("KOK", 0x457);// int 1111 KOK

            // In this direction "KO" maps only to 0x412 (1042), while setValues also maps 0x812 to
            // "KO". As a result, getLangCode(getLang(0x812)) yields 0x412, not 0x812.
            putStringToCode("KO", 0x412);

            putStringToCode("KY", 0x440);
            putStringToCode("LAO", 0x454);// int 1108 LAO

            // Lookups match whole strings only, so "LA" (0x476) and "LAO" (0x454) are unrelated
            // entries, and "LA" never finds the "LAO" value.
            putStringToCode("LA", 0x476);// int 1142 LA

            putStringToCode("LV", 0x426);
            putStringToCode("LT", 0x427);
            putStringToCode("MK", 0x42f);
            putStringToCode("ML", 0x44c);
            putStringToCode("MS-BN", 0x83e);// int Malay
                                            // (Brunei
                                            // Darussalam) 2110

            putStringToCode("MS", 0x43e);

            putStringToCode("MT", 0x43a);
            putStringToCode("MNI", 0x458);// int 1112 MNI

            putStringToCode("MR", 0x44e);
            putStringToCode("ES-MX", 0x80a);// int Spanish
                                            // (Mexican) 2058
            putStringToCode("MN", 0x450);
            putStringToCode("NE", 0x461);
            putStringToCode("NO-BOK", 0x414);// int Norwegian
                                             // (Bokmal)
            putStringToCode("NO-NYN", 0x814);// int Norwegian
                                             // (Nynorsk)
                                             // 2068

            putStringToCode("OR", 0x448);
            putStringToCode("OM", 0x472);// int 1138 OM

            putStringToCode("0463", 0x463);
            putStringToCode("PL", 0x415);
            putStringToCode("PT", 0x816);// int Portuguese
                                            // (Portugal) 2070

            putStringToCode("PA", 0x446);
            putStringToCode("RM", 0x417);
            putStringToCode("RO", 0x418);
            putStringToCode("RO-MO", 0x818);// int 2072 RO-MO

            putStringToCode("RU", 0x419);
            putStringToCode("RU-MO", 0x819);// int 2073 RU-MO

            putStringToCode("I-SAMI-NO", 0x43b);// int
                                                // (Sami) 1083

            putStringToCode("SA", 0x44f);
            putStringToCode("SR-CYR", 0xc1a);// int Serbian
                                             // (Cyrillic)
                                             // 3098
            putStringToCode("SR", 0x81a);// int Serbian (Latin)
                                            // 2074
            putStringToCode("SX", 0x430);
            putStringToCode("ZH-CN", 0x804);// int Chinese
                                            // (PRC) 2052

            putStringToCode("SD", 0x459);
            putStringToCode("0859", 0x859);
            putStringToCode("045B", 0x45b);
            putStringToCode("SK", 0x41b);
            putStringToCode("SL", 0x424);
            putStringToCode("SO", 0x477);// int 1143 SO

            putStringToCode("SB", 0x42e);// int 1070 SB

            // The plain "ES" key is 0xc0a, not the "ES-TRAD" value 0x40a (1034), so looking up
            // "ES" does not return the lowest Spanish ID.
            putStringToCode("ES-TRAD", 0x40a);// int Spanish
                                              // - Traditional
            putStringToCode("ES-AR", 0x2c0a);// int Spanish
                                             // (Argentine)
                                             // 11274
            putStringToCode("ES-BO", 0x400a);// int Spanish
                                             // (Bolivian)
                                             // 16394
            putStringToCode("ES-CL", 0x340a);// int Spanish
                                             // (Chilean) 13322
            putStringToCode("ES-CO", 0x240a);// int Spanish
                                             // (Colombian)
                                             // 9226
            putStringToCode("ES-CR", 0x140a);// int Spanish (Costa
                                             // Rica) 5130
            putStringToCode("ES-DO", 0x1c0a);// int Spanish
                                             // (Dominican
                                             // Republic)
                                             // 7178
            putStringToCode("ES-EC", 0x300a);// int Spanish
                                             // (Ecuadorian)
                                             // 12298
            putStringToCode("ES-SV", 0x440a);// int Spanish (El
                                             // Salvador)
                                             // 17418
            putStringToCode("ES-GT", 0x100a); // Spanish(Guatemala)
                                              // 0x100a
            putStringToCode("ES-HN", 0x480a);// int Spanish
                                             // (Honduras)
                                             // 18442
            putStringToCode("ES", 0xc0a);// int Spanish (Modern)
                                            // 3082
            putStringToCode("ES-NI", 0x4c0a);// int Spanish
                                             // (Nicaragual)
                                             // 19466
            putStringToCode("ES-PA", 0x180a);// int Spanish
                                             // (Panamanian)
                                             // 6154
            putStringToCode("ES-PY", 0x3c0a);// int Spanish
                                             // (Paraguayan)
                                             // 15370
            putStringToCode("ES-PE", 0x280a);// int Spanish (Peru)
                                             // 10250
            putStringToCode("ES-PR", 0x500a);// int Spanish (Puerto
                                             // Rico) 20490
            putStringToCode("ES-UY", 0x380a);// int Spanish
                                             // (Uruguayan)
                                             // 14346
            putStringToCode("ES-VE", 0x200a);// int Spanish
                                             // (Venezuelan)
                                             // 8202
            putStringToCode("ES-US", 0x540a);// int Spanish (US)
                                             // 21514

            putStringToCode("SX", 0x430);
            putStringToCode("SW", 0x441);
            putStringToCode("SV", 0x41d);
            putStringToCode("SV-FI", 0x81d);// int Swedish
                                            // (Finland) 2077
            putStringToCode("FR-CH", 0x100c);// int French
                                             // (Switzerland)
                                             // 4108
            putStringToCode("DE-CH", 0x807);// int German
                                            // (Switzerland) 2055
            putStringToCode("IT-CH", 0x810);// int Italian
                                            // (Switzerland) 2064
            putStringToCode("SYR", 0x45a);// int 1114 SYR

            putStringToCode("TG", 0x428);
            // These keys use an uppercase F, matching the hex text of 0x45F and 0x85F; a lookup
            // with "045f" would not be found.
            putStringToCode("045F", 0x45F);
            putStringToCode("085F", 0x85F);
            putStringToCode("TA", 0x449);
            putStringToCode("TT", 0x444);
            putStringToCode("TE", 0x44a);
            putStringToCode("TH", 0x41e);
            putStringToCode("BO", 0x451);
            putStringToCode("TI-ER", 0x873);// int Tigrigna
                                            // (Eritrea) 2163
            putStringToCode("TI-ET", 0x473);// int Tigrigna
                                            // (Ethiopic) 1139
            putStringToCode("ZH-TW", 0x404);// int Chinese
                                            // (Taiwan) 1028

            putStringToCode("TS", 0x431);
            putStringToCode("TN", 0x432);// int 1074 TN

            putStringToCode("TR", 0x41f);
            putStringToCode("TK", 0x442);
            putStringToCode("UK", 0x422);
            putStringToCode("ER", 0x420);// int 1056 ER

            putStringToCode("UZ-CYR", 0x843);// int Uzbek
                                             // (Cyrillic)
                                             // 2115
            putStringToCode("UZ", 0x443);

            putStringToCode("VEN", 0x433);// int 1075 VEN

            putStringToCode("VI", 0x42a);
            putStringToCode("CY", 0x452);

            putStringToCode("XH", 0x434);// int 1076 XH

            putStringToCode("0478", 0x478);
            putStringToCode("JI", 0x43d);// int 1085 JI

            putStringToCode("YO", 0x46a);// int 1130 YO

            putStringToCode("ZU", 0x435);

            // Set only after every insert above. getLangCode tests this flag without the lock, so
            // setting it earlier would let a caller read a partly built table.
            initStringToCodeTable = true;
        }
    }

    /**
     * Returns the code string for an ID, or null when the ID has no entry. Both this method and
     * isEmptyLangID run the lazy build; the second run returns at once because setValues rechecks
     * _initLangTable.
     */
    public static String getLang(int langid) {
        // The unlocked flag test skips the lock on every call once the table is built. Inside the
        // lock, setValues tests the flag again, so two threads arriving together fill the table
        // only once.
        if (!_initLangTable) synchronized (_lang) {
            setValues();
        }

        // Unknown IDs return null here. In debug builds, isEmptyLangID also raises an assertion
        // for them unless the ID is 0 or 1024.
        if (isEmptyLangID(langid)) return null;

        // Worked example: getLang(0x409), that is 1033, finds "EN-US", and getLang(0x412) and
        // getLang(0x812) both return "KO".
        return (String) _lang.get(IntegerPool.getInteger(langid));
    }

    /**
     * Returns the ID for an exact, case-sensitive code string; for example, getLangCode("EN-US") =
     * 0x409 = 1033. There is no fallback value for unknown codes.
     */
    public static int getLangCode(String lang) {
        // plmnLangCode(lang id 값으로 변환)
        if (!initStringToCodeTable) synchronized (stringToCode) {
            createStringToCodeTable();
        }

        // A missing key makes get return null; the cast still passes, but intValue() then throws
        // NullPointerException, for example for "en-us" or "AZ". A null lang makes Hashtable.get
        // throw NullPointerException before that point.
        Object obj = stringToCode.get(lang);
        return ((Integer) obj).intValue();
    }

    /**
     * Returns true when the ID has no entry in _lang. It builds the table itself if needed, so it
     * works without a prior getLang call.
     */
    public static boolean isEmptyLangID(int langid) {
        if (!_initLangTable) synchronized (_lang) {
            setValues();
        }

        if (_lang.get(IntegerPool.getInteger(langid)) == null) {
            // IDs 0 and 1024 (0x400) count as empty without the debug assertion. Any other unknown
            // ID triggers JDebug.ASSERT, with the ID in the message, but only when JDebug.DEBUG is
            // set. The method returns true either way.
            if (langid != 0 && langid != 1024 && JDebug.DEBUG) {
                JDebug.ASSERT(false, "추가된 language ID 입니다. - " + langid, true);
            }
            return true;
        }

        return false;
    }

    /**
     * Keys are Integer objects boxed through IntegerPool, the same way getLang and isEmptyLangID
     * box their lookups. A repeated ID replaces the earlier string.
     */
    private static void put(int langid, String s) {
        _lang.put(IntegerPool.getInteger(langid), s);
    }

    /**
     * Reverse-table counterpart of put; a repeated code string replaces the earlier ID.
     */
    private static void putStringToCode(String s, int langCode) {
        stringToCode.put(s, IntegerPool.getInteger(langCode));
    }

    /**
     * Fills _lang once and is reached only through getLang and isEmptyLangID, which hold the lock
     * on _lang. The list largely follows createStringToCodeTable entry by entry in the same order,
     * so an ID added here also needs a matching putStringToCode line for getLangCode to find it.
     */
    private static void setValues() {
        if (!_initLangTable) {
            // Worked number: 0x436 (1078) yields "AF", the inverse of the first putStringToCode
            // entry.
            put(0x436, "AF");
            put(0x41c, "SQ");
            put(0x45e, "AMH");
            put(0x401, "AR-SA");
            put(0x1401, "AR-DZ");
            put(0x3c01, "AR-BH");
            put(0xc01, "AR-EG");
            put(0x801, "AR-IQ");
            put(0x2c01, "AR-JO");
            put(0x3401, "AR-KW");
            put(0x3001, "AR-LB");
            put(0x1001, "AR-LY");
            put(0x1801, "AR-MA");
            put(0x2001, "AR-OM");
            put(0x4001, "AR-QA");
            put(0x2801, "AR-SY");
            put(0x1c01, "AR-TN");
            put(0x3801, "AR-AE");
            put(0x2401, "AR-YE");
            put(0x42b, "HY");
            put(0x44d, "AS");
            put(0x82c, "AZ-CYR");
            put(0x42c, "AZ-LATIN");
            put(0x42d, "EU");
            put(0x813, "NL-BE");
            put(0x80c, "FR-BE");
            put(0x445, "BN");
            put(0x416, "PT-BR");
            put(0x402, "BG");
            put(0x455, "MY");
            put(0x423, "BE");
            put(0x403, "CA");
            put(0x45c, "CHR");
            put(0xc04, "ZH-HK");
            put(0x1404, "ZH-MO");
            put(0x1004, "ZH-SG");
            put(0x41a, "HR");
            put(0x405, "CS");
            put(0x406, "DA");
            put(0x465, "DIV");
            put(0x413, "NL");
            put(0x466, "0466");
            put(0xc09, "EN-AU");
            put(0x2809, "EN-BZ");
            put(0x1009, "EN-CA");
            put(0x2409, "EN-CARRIBEAN");
            put(0x1809, "EN-IE");
            put(0x2009, "EN-JM");
            put(0x1409, "EN-NZ");
            put(0x3409, "EN-PH");
            put(0x1c09, "EN-ZA");
            put(0x2c09, "EN-TT");
            put(0x809, "EN-GB");
            put(0x409, "EN-US");
            put(0x3009, "EN-ZW");
            put(0x4809, "EN-SG");
            put(0x425, "ET");
            put(0x438, "FO");
            put(0x429, "FA");
            put(0x464, "0464");
            put(0x40b, "FI");
            put(0x40c, "FR");
            put(0x2c0c, "FR-CM");
            put(0xc0c, "FR-CA");
            put(0x300c, "FR-CI");
            put(0x140c, "FR-LU");
            put(0x340c, "FR-ML");
            put(0x180c, "FR-MC");
            put(0x200c, "FR-RE");
            put(0x280c, "FR-SN");
            put(0x1c0c, "FR-WINDIES");
            put(0x240c, "FR-CD");
            put(0x462, "FY");
            put(0x467, "0467");
            put(0x83c, "GA");
            put(0x43c, "GD");
            put(0x456, "GL");
            put(0x437, "GEO/KAT");
            put(0x407, "DE");
            put(0xc07, "DE-AT");
            put(0x1407, "DE-LI");
            put(0x1007, "DE-LU");
            put(0x408, "EL");
            put(0x474, "GN");
            put(0x447, "GU");
            put(0x468, "HA");
            put(0x475, "0475");
            put(0x40d, "HE");
            put(0x439, "HI");
            put(0x40e, "HU");
            put(0x469, "0469");
            put(0x40f, "IS");
            put(0x470, "0470");
            put(0x421, "IN");
            put(0x45d, "IKU");
            put(0x410, "IT");
            put(0x411, "JA");
            put(0x44b, "KN");
            put(0x471, "0471");
            put(0x460, "KS");
            put(0x43f, "KZ");
            put(0x453, "KHM");
            put(0x440, "KY");
            put(0x457, "KOK");
            put(0x412, "KO");
            // Second ID for "KO": getLang(0x812), that is getLang(2066), returns "KO". The reverse
            // table has no 0x812 entry, so the code maps back to 0x412 (1042).
            put(0x812, "KO");
            // Repeats the earlier 0x440 entry with the same string, leaving _lang unchanged.
            put(0x440, "KY");
            put(0x454, "LAO");
            put(0x476, "LA");
            put(0x426, "LV");
            put(0x427, "LT");
            put(0x42f, "MK");
            put(0x44c, "ML");
            put(0x83e, "MS-BN");
            put(0x43e, "MS");
            put(0x43a, "MT");
            put(0x458, "MNI");
            put(0x44e, "MR");
            put(0x80a, "ES-MX");
            put(0x450, "MN");
            put(0x461, "NE");
            put(0x414, "NO-BOK");
            put(0x814, "NO-NYN");
            put(0x448, "OR");
            put(0x472, "OM");
            put(0x463, "0463");
            put(0x415, "PL");
            put(0x816, "PT");
            put(0x446, "PA");
            put(0x417, "RM");
            put(0x418, "RO");
            put(0x818, "RO-MO");
            put(0x419, "RU");
            put(0x819, "RU-MO");
            put(0x43b, "I-SAMI-NO");
            put(0x44f, "SA");
            put(0xc1a, "SR-CYR");
            put(0x81a, "SR");
            put(0x430, "SX");
            put(0x804, "ZH-CN");
            put(0x459, "SD");
            put(0x859, "0859");
            put(0x45b, "045B");
            put(0x41b, "SK");
            put(0x424, "SL");
            put(0x477, "SO");
            put(0x42e, "SB");
            put(0x40a, "ES-TRAD");
            put(0x2c0a, "ES-AR");
            put(0x400a, "ES-BO");
            put(0x340a, "ES-CL");
            put(0x240a, "ES-CO");
            put(0x140a, "ES-CR");
            put(0x1c0a, "ES-DO");
            put(0x300a, "ES-EC");
            put(0x440a, "ES-SV");
            put(0x100a, "ES-GT");
            put(0x480a, "ES-HN");
            put(0xc0a, "ES");
            put(0x4c0a, "ES-NI");
            put(0x180a, "ES-PA");
            put(0x3c0a, "ES-PY");
            put(0x280a, "ES-PE");
            put(0x500a, "ES-PR");
            put(0x380a, "ES-UY");
            put(0x200a, "ES-VE");
            put(0x540a, "ES-US");
            // Repeats the earlier 0x430 entry ("SX", 1072); the put overwrites it with an equal
            // value.
            put(0x430, "SX");
            put(0x441, "SW");
            put(0x41d, "SV");
            put(0x81d, "SV-FI");
            put(0x100c, "FR-CH");
            put(0x807, "DE-CH");
            put(0x810, "IT-CH");
            put(0x45a, "SYR");
            put(0x428, "TG");
            put(0x45F, "045F");
            put(0x85F, "085F");
            put(0x449, "TA");
            put(0x444, "TT");
            put(0x44a, "TE");
            put(0x41e, "TH");
            put(0x451, "BO");
            put(0x873, "TI-ER");
            put(0x473, "TI-ET");
            put(0x404, "ZH-TW");
            put(0x431, "TS");
            put(0x432, "TN");
            put(0x41f, "TR");
            put(0x442, "TK");
            put(0x422, "UK");
            put(0x420, "ER");
            put(0x843, "UZ-CYR");
            put(0x443, "UZ");
            put(0x433, "VEN");
            put(0x42a, "VI");
            put(0x452, "CY");
            put(0x434, "XH");
            put(0x478, "0478");
            put(0x43d, "JI");
            put(0x46a, "YO");
            put(0x435, "ZU");
            // Set last, so a caller that sees true on the unlocked check finds every ID already
            // inserted.
            _initLangTable = true;
        }
    }
}
