/*
 * Maps locale codes, written as a dollar sign, a hyphen and hexadecimal digits, to
 * java.util.Locale values in one constant table. Nothing here searches or checks the table; each
 * reader does its own lookup.
 */
package com.tf.cvcalc.base.format.locale;

import java.util.Locale;

/**
 * Fields declared in an interface are implicitly public, static and final, so other classes reach
 * CODE_LOCALE through this type.
 */
public interface LocaleCode {
    /**
     * Each row is {code String, Locale}, typed as Object, so readers must cast both. Several codes
     * share one Locale: $-40D, $-101040D, $-1010409 and $-1000000 all give iw-IL. Keys also
     * repeat: $-415 maps to pl and to pl-PL, and $-10409 to en-SG and to es-US, so a repeated
     * code's result depends on the reader's scan order.
     */
    final Object[][] CODE_LOCALE = new Object[][] {
            { "$-411", Locale.JAPAN },
            { "$-412", Locale.KOREA },
            { "$-409", new Locale("", "") },
            { "$-804", Locale.SIMPLIFIED_CHINESE },
            { "$-416", new Locale("pt", "BR") },
            { "$-410", Locale.ITALY }, 
            { "$-41F", new Locale("tr", "") },
            { "$-C09", new Locale("en", "AU")},
            { "$-809", new Locale("en", "GB")},
            { "$-415", new Locale("pl", "")},
            { "$-40F", new Locale("is", "")},
            { "$-C0A", new Locale("es", "")},
            { "$-80A", new Locale("es", "MX")},
            { "$-40C", new Locale("fr", "")},
            { "$-101040D", new Locale("iw", "IL")},
            { "$-1010409", new Locale("iw", "IL")},
            { "$-1000000", new Locale("iw", "IL")},
            { "$-2000409", new Locale("ar", "SA")},
            { "$-40D", new Locale("iw", "IL")},
            { "$-401", new Locale("ar", "SA")},
            { "$-407", new Locale("de", "")},   // 0x407 = German
            { "$-404", new Locale("zh", "TW")},
            { "$-807", new Locale("de", "CH")},
            { "$-80C", new Locale("fr", "BE")},
            { "$-C0C", new Locale("fr", "CA")},
            { "$-100C", new Locale("fr", "CH")},
            { "$-810", new Locale("it", "CH")},
            { "$-419", new Locale("ru", "RU")},
            { "$-FC19", new Locale("ru", "RU")},
            { "$-40B", new Locale("fi", "FI")},
            { "$-413", new Locale("nl", "NL")},
            { "$-813", new Locale("nl", "BE")},
            { "$-41D", new Locale("sv", "SE")},
            { "$-81D", new Locale("sv", "FI")},
            { "$-408", new Locale("el", "GR")},
            { "$-414", new Locale("no", "NO")},
            { "$-40E", new Locale("hu", "HU")},
            { "$-405", new Locale("cs", "CZ")},
            { "$-415", new Locale("pl", "PL")},
            { "$-406", new Locale("da", "DK")},
            { "$-10409", new Locale("en", "SG")},
            { "$-14809", new Locale("en", "SG")},
            { "$-540A", new Locale("es", "US")},
            { "$-1540A", new Locale("es", "US")},
            { "$-10409", new Locale("es", "US")}
    };
}
