/*
 * Parses the ten justification values into constants and maps each to an integer code.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_Jc {
    /**
     * The codes run 0 to 9 in declaration order, from left through thaiDistribute; distribute, for
     * example, is the sixth declared and gives 5.
     */
    left {
        @Override public int toWriteValue() {
            return 0;
        }
    },
    center {
        @Override public int toWriteValue() {
            return 1;
        }
    },
    right {
        @Override public int toWriteValue() {
            return 2;
        }
    },
    both {
        @Override public int toWriteValue() {
            return 3;
        }
    },
    mediumKashida{
        @Override public int toWriteValue() {
            return 4;
        }
    },
    distribute{
        @Override public int toWriteValue() {
            return 5;
        }
    },
    numTab{
        @Override public int toWriteValue() {
            return 6;
        }
    },
    highKashida{
        @Override public int toWriteValue() {
            return 7;
        }
    },
    lowKashida{
        @Override public int toWriteValue() {
            return 8;
        }
    },
    thaiDistribute{
        @Override public int toWriteValue() {
            return 9;
        }
    },
    ;

    public static ST_Jc constant(String value) throws SAXException {
        // Passes left, whose code is 0, as the third argument to SimpleType.valueOf, where some
        // enums here pass null.
        return SimpleType.valueOf(ST_Jc.class, value, left);
    }

    /**
     * Every constant overrides this, and the codes are written out by hand rather than taken from
     * ordinal().
     */
    public abstract int toWriteValue();
}
