/*
 * Translates between numeric language codes and java.util.Locale values using two hash tables that
 * setupMapping fills once, on first use by either public lookup. getLocale looks a code up
 * directly. getLanguageCode looks a locale up and, on a miss, retries with the variant and then
 * the country stripped, so it reaches the nearest listed locale. The two tables are not exact
 * inverses: some codes map forward only, some locales map back only, and where a key is put twice
 * the later put wins. The order of entries in setupMapping therefore decides some results.
 */
package com.tf.common.i18n;

import java.util.HashMap;
import java.util.Locale;

/**
 * This class gives a transform rule between LCID(MS language code(hex)) and
 * java.util.Locale.
 */
public class LanguageCode {
    /**
     * Code to locale; null until setupMapping runs. A code with no entry yields null from
     * getLocale.
     */
    static private HashMap<Int, Locale> code2localeMap;
    /**
     * Locale to code. It also gains a -1 entry for each bare-language locale that getLanguageCode
     * fails to find, so a repeated miss is answered directly.
     */
    static private HashMap<Locale, Int> locale2codeMap;

    /** Set only after setupMapping has filled both tables. */
    static private volatile boolean mappingReady;

    /** get Int-type key from here, use just for search keys in the table */
    private static Int intKeyCache = new Int(0);

    /**
     * Mutable int key whose equality and hash are the wrapped value, so any instance holding the
     * same number finds a stored entry. A key must not change value once stored, or its hash no
     * longer matches its bucket; intKeyCache is only passed to get, never stored.
     */
    private static class Int {
        public int value;

        public Int(int n) {
            this.value = n;
        }

        public boolean equals(Object obj) {
            if (!(obj instanceof Int)) {
                return false;
            }

            return this.value == ((Int)obj).value;
        }

        public int hashCode() {
            return value;
        }
    }

    /**
     * Returns the code for a locale, falling back from language_country_variant to
     * language_country to language alone. For example, de_AT with an unlisted variant retries
     * de_AT and gets 0x0C07; de_BR is unlisted, so it retries de and gets 0x0407 from the
     * mapLocale entry; an unlisted language gives -1. Only that -1 is stored; fallback results for
     * longer locales are recomputed on each call.
     */
    static public int getLanguageCode(java.util.Locale locale) {
        if (!mappingReady) {
            setupMapping();
        }

        // The lookup holds the reverse table's lock because a miss may write to it; the recursive
        // calls reenter the same lock, which Java monitors allow.
        synchronized (locale2codeMap) {
            Object resultIntObj = locale2codeMap.get(locale);
            int resultCode = 0;

            if (resultIntObj == null) {
                if (locale.getVariant().length() == 0) {
                    if (locale.getCountry().length() == 0) {
                        // Every fallback chain ends here, since each retry shortens the locale
                        // until it has neither variant nor country.
                        locale2codeMap.put(locale, new Int(-1));
                        resultCode = -1;
                    } else {
                        resultCode =
                            getLanguageCode(new java.util.Locale(locale
                                .getLanguage(), ""));
                    }
                } else {
                    resultCode =
                        getLanguageCode(new java.util.Locale(locale
                            .getLanguage(), locale.getCountry()));
                }
            } else {
                resultCode = ((Int)resultIntObj).value;
            }
            return resultCode;
        }
    }

    /**
     * Direct lookup with no fallback; returns null for any unlisted code, including -1.
     */
    static public Locale getLocale(int langCode) {
        if (!mappingReady) {
            setupMapping();
        }

        // The shared key is mutated before the get, so the lock stops another caller changing its
        // value between the write and the lookup.
        synchronized (intKeyCache) {
            intKeyCache.value = langCode;

            return code2localeMap.get(intKeyCache);
        }
    }

    private static void map(int langCode, String language) {
        code2localeMap.put(new Int(langCode),
                           new Locale(language, ""));
        locale2codeMap.put(new Locale(language, ""),
                           new Int(langCode));
    }

    private static void map(int langCode, String language, String country) {
        code2localeMap.put(new Int(langCode),
                           new Locale(language, country));
        locale2codeMap.put(new Locale(language, country),
                           new Int(langCode));
    }

    private static void map(int langCode, String language, String country, String variant) {
        code2localeMap.put(new Int(langCode),
                           new Locale(language, country, variant));
        locale2codeMap.put(new Locale(language, country, variant),
                           new Int(langCode));
    }

    /** Maps the code to the locale only; the reverse lookup is left unchanged. */
    private static void mapCode(int langCode, String language) {
        code2localeMap.put(new Int(langCode),
                           new Locale(language, ""));
    }

    /** Maps the code to the locale only; the reverse lookup is left unchanged. */
    private static void mapCode(int langCode, String language, String country) {
        code2localeMap.put(new Int(langCode),
                           new Locale(language, country));
    }

    /** Maps the locale to the code only; the forward lookup is left unchanged. */
    private static void mapLocale(Locale locale, int langCode) {
        locale2codeMap.put(locale, new Int(langCode));
    }

    /**
     * Rechecks the flag under the class lock, so callers that race past the unlocked check in the
     * public methods still build the tables once. 266 is only an initial capacity; the tables grow
     * as needed.
     */
    static private synchronized void setupMapping() {
        if (mappingReady) {
            return;
        }
        code2localeMap = new HashMap(266);
        locale2codeMap = new HashMap(266);

        map(0x0436, "af", "ZA");
        map(0x041C, "sq", "AL");
        map(0x045E, "am", "ET");
        map(0x0001, "ar");
        map(0x0401, "ar", "SA");
        map(0x1401, "ar", "DZ");
        map(0x3C01, "ar", "BH");
        map(0x0C01, "ar", "EG");
        map(0x0801, "ar", "IQ");
        map(0x2C01, "ar", "JO");
        map(0x3401, "ar", "KW"); 
        map(0x3001, "ar", "LB");
        map(0x1001, "ar", "LY");
        map(0x1801, "ar", "MA");
        map(0x2001, "ar", "OM");
        map(0x4001, "ar", "QA");
        map(0x2801, "ar", "SY");
        map(0x1C01, "ar", "TN");
        map(0x3801, "ar", "AE");
        map(0x2401, "ar", "YE");
        map(0x042B, "hy", "AM");
        map(0x044D, "as");
        // Two codes share az_AZ: both give az_AZ forward, but the reverse entry keeps the later
        // put, so az_AZ gives 0x042C.
        map(0x082C, "az", "AZ");
        map(0x042C, "az", "AZ");
        map(0x042D, "eu", "ES");
        map(0x0445, "bn");
        map(0x0845, "bn", "BD");
        map(0x0402, "bg", "BG");
        map(0x0455, "my");
        map(0x0423, "be", "BY");
        map(0x0403, "ca", "ES");
        map(0x0004, "zh");
        map(0x0804, "zh", "CN");
        map(0x0C04, "zh", "HK");
        map(0x1404, "zh", "MO");
        map(0x1004, "zh", "SG");
        map(0x0404, "zh", "TW");
        map(0x041a, "hr", "HR");
        // Bare-language reverse entries let the country fallback land on a main code, e.g. cs_SK
        // is unlisted, so it retries cs and gets 0x0405.
        mapLocale(new Locale("hr"), 0x041a);
        map(0x101A, "hr", "BA");
        map(0x0405, "cs", "CZ");
        mapLocale(new Locale("cs"), 0x0405);
        map(0x0406, "da", "DK");
        mapLocale(new Locale("da"), 0x0406);
        map(0x0813, "nl", "BE");
        map(0x0413, "nl", "NL");
        mapLocale(new Locale("nl"), 0x0413);
        map(0x0009, "en");
        map(0x0c09, "en", "AU");
        map(0x2809, "en", "BZ");
        map(0x0809, "en", "GB");
        map(0x1009, "en", "CA");
        // mapCode adds a second code for en without touching the reverse entry, so en still gives
        // 0x0009 while both 0x0009 and 0x2409 give en.
        mapCode(0x2409, "en");
        map(0x1809, "en", "IE");
        map(0x2009, "en", "JM");
        map(0x4409, "en", "MY");
        map(0x1409, "en", "NZ");
        map(0x3409, "en", "PH");
        map(0x4809, "en", "SG");
        map(0x1c09, "en", "ZA");
        map(0x2c09, "en", "TT");
        map(0x0409, "en", "US");
        map(0x3009, "en", "ZW");
        map(0x0425, "et", "EE");
        map(0x0438, "fo", "FO");
        map(0x0429, "fa", "IR");
        map(0x040b, "fi", "FI");
        mapLocale(new Locale("fi"), 0x040b);
        map(0x040C, "fr", "FR");
        mapLocale(new Locale("fr"), 0x040C);
        map(0x080C, "fr", "BE");
        map(0x2c0C, "fr", "CM");
        map(0x0c0C, "fr", "CA");
        map(0x300C, "fr", "CI");
        map(0x3c0C, "fr", "HT");
        map(0x140C, "fr", "LU");
        map(0x340C, "fr", "ML");
        map(0x180C, "fr", "MC");
        map(0x380C, "fr", "MA");
        map(0x200C, "fr", "RE");
        map(0x280C, "fr", "SN");
        map(0x100C, "fr", "CH");
        mapCode(0xE40C, "fr");
        mapCode(0x1c0C, "fr");
        map(0x240C, "fr", "ZR");
        map(0x0462, "fy");
        map(0x043C, "gd", "GB"); 
        map(0x083C, "gd", "IE");
        map(0x0456, "gl", "ES");
        map(0x0437, "ka", "GE");
        map(0x0407, "de", "DE");
        mapLocale(new Locale("de"), 0x0407);
        map(0x0C07, "de", "AT");
        map(0x1407, "de", "LI");
        map(0x1007, "de", "LU");
        map(0x0807, "de", "CH");
        map(0x0408, "el", "GR");
        mapLocale(new Locale("el"), 0x0408);
        map(0x0474, "gn", "PY");
        map(0x0447, "gu", "IN");
        map(0x0468, "ha", "NG");
        map(0x040D, "iw", "IL"); // Java uses "iw" for Hebrew.
        map(0x0439, "hi", "IN");
        map(0x040E, "hu", "HU");
        mapLocale(new Locale("hu"), 0x040E);
        map(0x040F, "is", "IS");
        map(0x0421, "in", "ID"); // Java uses "in" for Indonesian.
        map(0x045D, "iu");
        map(0x0410, "it", "IT");
        mapLocale(new Locale("it"), 0x0410);
        map(0x0810, "it", "CH");
        map(0x0411, "ja", "JP");
        mapLocale(new Locale("ja"), 0x0411);
        map(0x044B, "kn", "IN");
        map(0x0460, "ks");
        map(0x0860, "ks", "IN");
        map(0x043F, "kk", "KZ");
        map(0x0440, "ky", "KG");
        map(0x0412, "ko", "KR");
        // Likewise 0x0812 also gives ko_KR, but ko_KR gives 0x0412.
        mapCode(0x0812, "ko", "KR");
        mapLocale(new Locale("ko"), 0x0412);
        map(0x0454, "lo", "LA");
        map(0x0476, "la");
        map(0x0426, "lv", "LV");
        map(0x0427, "lt", "LT");
        map(0x0827, "lt");
        map(0x042F, "mk", "MK");
        map(0x043E, "ms", "MY");
        map(0x083E, "ms", "BN");
        map(0x044C, "ml");
        map(0x043A, "mt", "MT");
        map(0x0481, "mi", "NZ");
        map(0x044E, "mr", "IN");
        map(0x0450, "mn", "MN");
        map(0x0850, "mn");
        map(0x0461, "ne");
        map(0x0861, "ne", "IN");
        // no, nb and nb_NO all give 0x0414 through reverse-only entries, while getLocale(0x0414)
        // returns no_NO.
        map(0x0414, "no", "NO");
        mapLocale(new Locale("no"), 0x0414);
        mapLocale(new Locale("nb"), 0x0414);
        mapLocale(new Locale("nb", "NO"), 0x0414);   
        
        // By the variant fallback, no_NO with any other variant resolves to 0x0414; only NY gives
        // 0x0814.
        map(0x0814, "no", "NO", "NY"); // Norwegian Nynorsk as the "NY" variant of no_NO
        map(0x0448, "or");
        map(0x0472, "om");
        map(0x0463, "ps");
        map(0x0415, "pl", "PL");
        mapLocale(new Locale("pl"), 0x0415);
        map(0x0416, "pt", "BR");
        map(0x0816, "pt", "PT");
        map(0x0446, "pa", "IN");
        map(0x0846, "pa", "PK");
        map(0x0417, "rm", "CH");
        map(0x0418, "ro", "RO");
        map(0x0818, "ro", "MD");
        map(0x0419, "ru", "RU");
        mapLocale(new Locale("ru"), 0x0419);
        map(0x0819, "ru", "MD");
        map(0x044F, "sa", "IN");
        mapCode(0x0c1A, "sr", "YU");
        // The forward-only 0x0c1A is put first and this later map sets the reverse entry, so sr_YU
        // gives 0x081A.
        map(0x081A, "sr", "YU");
        map(0x0459, "sd");
        map(0x0859, "sd", "PK");
        map(0x045B, "si", "LK");
        map(0x041B, "sk", "SK");
        map(0x0424, "sl", "SI");
        map(0x0477, "so");
        map(0x2C0A, "es", "AR");
        map(0x400A, "es", "BO");
        map(0x340A, "es", "CL");
        map(0x240A, "es", "CO");
        map(0x140A, "es", "CR");
        map(0x1C0A, "es", "DO");
        map(0x300A, "es", "EC");
        map(0x440A, "es", "SV");
        map(0x100A, "es", "GT");
        map(0x480A, "es", "HN");
        mapCode(0xE40A, "es");
        map(0x080A, "es", "MX");
        // This sets es to 0x0c0a in reverse, but the mapLocale call after es_ES overwrites it, so
        // es gives 0x040A while 0x0c0a still gives es.
        map(0x0c0a, "es");
        map(0x4c0A, "es", "NI");
        map(0x180A, "es", "PA");
        map(0x3c0A, "es", "PY");
        map(0x280A, "es", "PE");
        map(0x500A, "es", "PR");
        map(0x040A, "es", "ES");
        mapLocale(new Locale("es"), 0x040A);
        map(0x540A, "es", "US");
        map(0x380A, "es", "UY");
        map(0x200A, "es", "VE");
        map(0x0441, "sw", "KE");
        map(0x041D, "sv", "SE");
        mapLocale(new Locale("sv"), 0x041D);
        map(0x081D, "sv", "FI");
        // Forward only, so ar_SY still gives 0x2801 from its earlier entry.
        mapCode(0x045A, "ar", "SY");
        map(0x0428, "tg");
        map(0x0449, "ta", "IN");
        map(0x0444, "tt");
        map(0x044A, "te", "IN");
        map(0x041E, "th", "TH");
        map(0x0451, "bo");
        map(0x0851, "bo", "BT");
        map(0x0873, "ti", "ER");
        map(0x0473, "ti", "ET");
        map(0x0431, "ts");
        map(0x0432, "tn", "BW");
        map(0x041F, "tr", "TR");
        mapLocale(new Locale("tr"), 0x041F);
        map(0x0442, "tk");
        map(0x0422, "uk", "UA");
        map(0x0420, "ur", "PK");
        map(0x0820, "ur", "IN");

        // As with sr_YU, the later map wins the reverse entry, so uz_UZ gives 0x0443.
        mapCode(0x0843, "uz", "UZ"); // uz_UZ Cyrillic
        map(0x0443, "uz", "UZ"); // uz_UZ Latin
        map(0X0480, "ug", "CN");
        map(0x042A, "vi", "VN");
        map(0x0452, "cy");
        map(0x0434, "xh");
        map(0x043D, "ji");
        map(0x046A, "yo");
        map(0x0435, "zu");
        // Written last, so a caller that sees the flag true skips setup and finds both tables
        // complete.
        mappingReady = true;
    }
}
