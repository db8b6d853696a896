/*
 * Maps DOCX underline style keywords to writer codes. constant parses the keyword, and
 * toWriteValue returns 0 for single through 17 for none, in declaration order. toString is
 * overridden so that the Double constant reports its lower-case markup name.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_Underline {
    single {

        public int toWriteValue() {
            return 0;
        }
    },

    words {

        public int toWriteValue() {
            return 1;
        }
    },

    /**
     * Capitalised because double is a Java keyword and cannot name an enum constant; toString
     * below restores the lower-case spelling.
     */
    Double {

        public int toWriteValue() {
            return 2;
        }
    },

    thick {

        public int toWriteValue() {
            return 3;
        }
    },

    dotted {

        public int toWriteValue() {
            return 4;
        }
    },

    dottedHeavy {

        public int toWriteValue() {
            return 5;
        }
    },

    dash {

        public int toWriteValue() {
            return 6;
        }
    },

    dashedHeavy {

        public int toWriteValue() {
            return 7;
        }
    },

    dashLong {

        public int toWriteValue() {
            return 8;
        }
    },

    dashLongHeavy {

        public int toWriteValue() {
            return 9;
        }
    },

    dotDash {

        public int toWriteValue() {
            return 10;
        }
    },

    dashDotHeavy {

        public int toWriteValue() {
            return 11;
        }
    },

    dotDotDash {

        public int toWriteValue() {
            return 12;
        }
    },

    dashDotDotHeavy {

        public int toWriteValue() {
            return 13;
        }
    },

    wave {

        public int toWriteValue() {
            return 14;
        }
    },

    wavyHeavy {

        public int toWriteValue() {
            return 15;
        }
    },

    wavyDouble {

        public int toWriteValue() {
            return 16;
        }
    },

    none {

        public int toWriteValue() {
            return 17;
        }
    };

    public abstract int toWriteValue();

    public static ST_Underline constant(String value) throws SAXException {
        // single is the third argument handed to SimpleType.valueOf here, where most enums in this
        // package pass null.
        return SimpleType.valueOf(ST_Underline.class, value, single);
    }

    /**
     * Every constant except Double reports its declared name. For Double, String.valueOf yields
     * "double", while name() still yields "Double".
     */
    public String toString() {
        String str = super.toString();

        if (this == Double) {
            str = "double";
        }

        return str;
    }
}
