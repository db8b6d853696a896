/*
 * Defines FMT_VALUES, the table of number-format keywords in which each name's position is its
 * format code.
 */
package com.tf.write.constant;

public interface INumberFormatValue
{

    /**
     * The array declarator follows the name, which Java treats the same as String[]. There are 61
     * entries, indices 0 to 60: "decimal" is 0, "bullet" is 23 and "none" is last at 60. No index
     * comments mark positions here, so a code must be found by counting; inserting a name anywhere
     * but the end shifts every later code. Some names also sit in FC_NAME at other positions, for
     * example "chicago" is 9 here but 55 there.
     */
    public static final String FMT_VALUES[] =
        {
            "decimal", // NON-NLS
            "upper-roman", // NON-NLS
            "lower-roman", // NON-NLS
            "upper-letter", // NON-NLS
            "lower-letter", // NON-NLS
            "ordinal", // NON-NLS
            "cardinal-text", // NON-NLS
            "ordinal-text", // NON-NLS
            "hex",        // NON-NLS
            "chicago",    // NON-NLS
            "ideograph-digital",
            "japanese-counting", // NON-NLS
            "aiueo",             // NON-NLS
            "iroha",              // NON-NLS
            "decimal-full-width",
            "decimal-half-width",
            "japanese-legal",   // NON-NLS
            "japanese-digital-ten-thousand",
            "decimal-enclosed-circle", // NON-NLS
            "decimal-full-width2",  // NON-NLS
            "aiueo-full-width",     // NON-NLS
            "iroha-full-width",     // NON-NLS

            "decimal-zero",         // NON-NLS
            "bullet",
            "ganada",
            "chosung",
            "decimal-enclosed-fullstop",
            "decimal-enclosed-paren",
            "decimal-enclosed-circle-chinese",
            "ideograph-enclosed-circle",
            "ideograph-traditional",
            "ideograph-zodiac",
            "ideograph-zodiac-traditional",
            "taiwanese-counting",
            "ideograph-legal-traditional",
            "taiwanese-counting-thousand",
            "taiwanese-digital",
            "chinese-counting",
            "chinese-legal-simplified",
            "chinese-counting-thousand",
            "chinese-not-impl",
            "korean-digital",
            "korean-counting",
            "korean-legal",
            "korean-digital2",
            "hebrew-1",
            "arabic-alpha",
            "hebrew-2",
            "arabic-abjad",
            "hindi-vowels",
            "hindi-consonants",
            "hindi-numbers",
            "hindi-counting",
            "thai-letters",
            "thai-numbers",
            "thai-counting",
            "vietnamese-counting",
            "number-in-dash", // NON-NLS
            "russian-lower", // NON-NLS
            "russian-upper", // NON-NLS
            "none"
          };

}
