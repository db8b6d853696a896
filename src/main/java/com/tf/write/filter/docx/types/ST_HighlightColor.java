/*
 * Parses sixteen named highlight colors plus none into constants, and maps each constant to an
 * integer code.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_HighlightColor {
	/**
	 * black through lightGray take codes 1 to 16 in declaration order; darkBlue, for example, is
	 * the ninth declared and gives 9.
	 */
	black {
        @Override public int toWriteValue() {
            return 1;
        }
    },
	blue {
        @Override public int toWriteValue() {
            return 2;
        }
    },
	cyan {
        @Override public int toWriteValue() {
            return 3;
        }
    },
	green {
        @Override public int toWriteValue() {
            return 4;
        }
    },
	magenta {
        @Override public int toWriteValue() {
            return 5;
        }
    },
	red {
        @Override public int toWriteValue() {
            return 6;
        }
    },
	yellow {
        @Override public int toWriteValue() {
            return 7;
        }
    },
	white{
        @Override public int toWriteValue() {
            return 8;
        }
    },
	darkBlue{
        @Override public int toWriteValue() {
            return 9;
        }
    },
	darkCyan{
        @Override public int toWriteValue() {
            return 10;
        }
    },
	darkGreen{
        @Override public int toWriteValue() {
            return 11;
        }
    },
	darkMagenta{
        @Override public int toWriteValue() {
            return 12;
        }
    },
	darkRed{
        @Override public int toWriteValue() {
            return 13;
        }
    },
	darkYellow{
        @Override public int toWriteValue() {
            return 14;
        }
    },
	darkGray{
        @Override public int toWriteValue() {
            return 15;
        }
    },
	lightGray{
        @Override public int toWriteValue() {
            return 16;
        }
    },
	/**
	 * none is declared last but gives 0, so its code differs from its ordinal, which is 16.
	 */
	none{
        @Override public int toWriteValue() {
            return 0;
        }
    },
	// no default;
	;
	
	public static ST_HighlightColor constant(String value) throws SAXException{
		// Passes null as the third argument, not the none constant.
		return SimpleType.valueOf(ST_HighlightColor.class, value, null);
	}
	
	/**
	 * Every constant overrides this, and the codes 0 to 16 are each used exactly once across the
	 * seventeen constants.
	 */
	public abstract int toWriteValue();
}
