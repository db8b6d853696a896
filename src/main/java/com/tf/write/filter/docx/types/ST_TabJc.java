/*
 * Maps tab-stop alignment strings to codes through SimpleType.valueOf; the constants from left
 * through num write 0..5 in declaration order.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_TabJc {
    /**
     * clear is declared first yet writes 6, the highest code, so ordinal() matches toWriteValue
     * for no constant in this enum.
     */
    clear {
        @Override
        public int toWriteValue() {
            return 6;
        }
    },
    left {
        @Override
        public int toWriteValue() {
            return 0;
        }
    },
    center {
        @Override
        public int toWriteValue() {
            return 1;
        }
    },
    right {
        @Override
        public int toWriteValue() {
            return 2;
        }
    },
    decimal {
        @Override
        public int toWriteValue() {
            return 3;
        }
    },
    bar {
        @Override
        public int toWriteValue() {
            return 4;
        }
    },
    num {
        @Override
        public int toWriteValue() {
            return 5;
        }
    };

    /**
     * left, not the first-declared clear, is passed as the third argument to SimpleType.valueOf;
     * any SAXException from it propagates.
     */
    public static ST_TabJc constant(String value) throws SAXException {
        return SimpleType.valueOf(ST_TabJc.class, value, left);
    }

    abstract public int toWriteValue();
}
