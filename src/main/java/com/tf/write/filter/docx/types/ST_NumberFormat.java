/*
 * Maps the number-format names read from a DOCX attribute to the integer codes the writer side
 * uses. constant turns the raw string into one of the constants through SimpleType.valueOf, and
 * the caller then asks that constant for toWriteValue. Each constant carries its own fixed code in
 * an overriding method body, so the code does not depend on declaration order. The codes 0 to 60
 * are each used exactly once, except 40, which no constant returns.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * Declaration order and codes agree only for the first forty constants, decimal through
 * chineseCountingThousand, where ordinal and code both run 0..39. From koreanDigital on they
 * differ: koreanDigital has ordinal 40 but writes 41, and numberInDash, ordinal 48, writes 57.
 * Code that uses ordinal() or values()[n] in place of toWriteValue would therefore map these later
 * formats to the wrong codes.
 */
public enum ST_NumberFormat {
    decimal {
        @Override
        public int toWriteValue() {
            return 0;
        }
    },
    upperRoman {
        @Override
        public int toWriteValue() {
            return 1;
        }
    },
    lowerRoman {
        @Override
        public int toWriteValue() {
            return 2;
        }
    },
    upperLetter {
        @Override
        public int toWriteValue() {
            return 3;
        }
    },
    lowerLetter {
        @Override
        public int toWriteValue() {
            return 4;
        }
    },
    ordinal {
        @Override
        public int toWriteValue() {
            return 5;
        }
    },
    cardinalText {
        @Override
        public int toWriteValue() {
            return 6;
        }
    },
    ordinalText {
        @Override
        public int toWriteValue() {
            return 7;
        }
    },
    hex {
        @Override
        public int toWriteValue() {
            return 8;
        }
    },
    chicago {
        @Override
        public int toWriteValue() {
            return 9;
        }
    },
    ideographDigital {
        @Override
        public int toWriteValue() {
            return 10;
        }
    },
    japaneseCounting {
        @Override
        public int toWriteValue() {
            return 11;
        }
    },
    aiueo {
        @Override
        public int toWriteValue() {
            return 12;
        }
    },
    iroha {
        @Override
        public int toWriteValue() {
            return 13;
        }
    },
    decimalFullWidth {
        @Override
        public int toWriteValue() {
            return 14;
        }
    },
    decimalHalfWidth {
        @Override
        public int toWriteValue() {
            return 15;
        }
    },
    japaneseLegal {
        @Override
        public int toWriteValue() {
            return 16;
        }
    },
    japaneseDigitalTenThousand {
        @Override
        public int toWriteValue() {
            return 17;
        }
    },
    decimalEnclosedCircle {
        @Override
        public int toWriteValue() {
            return 18;
        }
    },
    decimalFullWidth2 {
        @Override
        public int toWriteValue() {
            return 19;
        }
    },
    aiueoFullWidth {
        @Override
        public int toWriteValue() {
            return 20;
        }
    },
    irohaFullWidth {
        @Override
        public int toWriteValue() {
            return 21;
        }
    },
    decimalZero {
        @Override
        public int toWriteValue() {
            return 22;
        }
    },
    bullet {
        @Override
        public int toWriteValue() {
            return 23;
        }
    },
    ganada {
        @Override
        public int toWriteValue() {
            return 24;
        }
    },
    chosung {
        @Override
        public int toWriteValue() {
            return 25;
        }
    },
    decimalEnclosedFullstop {
        @Override
        public int toWriteValue() {
            return 26;
        }
    },
    decimalEnclosedParen {
        @Override
        public int toWriteValue() {
            return 27;
        }
    },
    decimalEnclosedCircleChinese {
        @Override
        public int toWriteValue() {
            return 28;
        }
    },
    ideographEnclosedCircle {
        @Override
        public int toWriteValue() {
            return 29;
        }
    },
    ideographTraditional {
        @Override
        public int toWriteValue() {
            return 30;
        }
    },
    ideographZodiac {
        @Override
        public int toWriteValue() {
            return 31;
        }
    },
    ideographZodiacTraditional {
        @Override
        public int toWriteValue() {
            return 32;
        }
    },
    taiwaneseCounting {
        @Override
        public int toWriteValue() {
            return 33;
        }
    },
    ideographLegalTraditional {
        @Override
        public int toWriteValue() {
            return 34;
        }
    },
    taiwaneseCountingThousand {
        @Override
        public int toWriteValue() {
            return 35;
        }
    },
    taiwaneseDigital {
        @Override
        public int toWriteValue() {
            return 36;
        }
    },
    chineseCounting {
        @Override
        public int toWriteValue() {
            return 37;
        }
    },
    chineseLegalSimplified {
        @Override
        public int toWriteValue() {
            return 38;
        }
    },
    chineseCountingThousand {
        @Override
        public int toWriteValue() {
            return 39;
        }
    },
    /**
     * Code 40 is skipped here, so the Korean formats take 41 through 44; a new constant given 40
     * would not collide with any existing code.
     */
    koreanDigital {
        @Override
        public int toWriteValue() {
            return 41;
        }
    },
    koreanCounting {
        @Override
        public int toWriteValue() {
            return 42;
        }
    },
    koreanLegal {
        @Override
        public int toWriteValue() {
            return 43;
        }
    },
    koreanDigital2 {
        @Override
        public int toWriteValue() {
            return 44;
        }
    },
    /**
     * vietnameseCounting writes 56, while 57 belongs to numberInDash, which is declared further
     * down; the late constants are not numbered in source order.
     */
    vietnameseCounting {
        @Override
        public int toWriteValue() {
            return 56;
        }
    },
    russianLower {
        @Override
        public int toWriteValue() {
            return 58;
        }
    },
    russianUpper {
        @Override
        public int toWriteValue() {
            return 59;
        }
    },
    /**
     * none writes 60, the highest code in this enum, even though numberInDash and the Hebrew,
     * Arabic, Hindi and Thai formats are declared after it with lower codes.
     */
    none {
        @Override
        public int toWriteValue() {
            return 60;
        }
    },
    numberInDash {
        @Override
        public int toWriteValue() {
            return 57;
        }
    },
    /**
     * The Hebrew and Arabic formats interleave by code: hebrew1 45, arabicAlpha 46, hebrew2 47,
     * arabicAbjad 48, so neighbouring declarations do not have consecutive values.
     */
    hebrew1 {
        @Override
        public int toWriteValue() {
            return 45;
        }
    },
    hebrew2 {
        @Override
        public int toWriteValue() {
            return 47;
        }
    },
    arabicAlpha {
        @Override
        public int toWriteValue() {
            return 46;
        }
    },
    arabicAbjad {
        @Override
        public int toWriteValue() {
            return 48;
        }
    },
    hindiVowels {
        @Override
        public int toWriteValue() {
            return 49;
        }
    },
    hindiConsonants {
        @Override
        public int toWriteValue() {
            return 50;
        }
    },
    hindiNumbers {
        @Override
        public int toWriteValue() {
            return 51;
        }
    },
    hindiCounting {
        @Override
        public int toWriteValue() {
            return 52;
        }
    },
    thaiLetters {
        @Override
        public int toWriteValue() {
            return 53;
        }
    },
    thaiNumbers {
        @Override
        public int toWriteValue() {
            return 54;
        }
    },
    thaiCounting {
        @Override
        public int toWriteValue() {
            return 55;
        }
    };

    /**
     * Resolves a raw attribute string by passing the enum class, the string and decimal as the
     * third argument to SimpleType.valueOf; any SAXException it raises goes straight to the
     * caller. Call this before toWriteValue, which needs a resolved constant.
     */
    public static ST_NumberFormat constant(String value) throws SAXException {
        return SimpleType.valueOf(ST_NumberFormat.class, value, decimal);
    }

    /**
     * Every constant must override this with its own literal code, so a constant added without a
     * body fails to compile; keep new codes distinct from the 0..60 values already in use.
     */
    abstract public int toWriteValue();
}
