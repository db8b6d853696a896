/*
 * Maps tab leader strings to integer codes through SimpleType.valueOf and toWriteValue.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_TabTlc {
    none {
        @Override
        public int toWriteValue() {
            return 0;
        }
    },
    dot {
        @Override
        public int toWriteValue() {
            return 1;
        }
    },
    hyphen {
        @Override
        public int toWriteValue() {
            return 2;
        }
    },
    underscore {
        @Override
        public int toWriteValue() {
            return 3;
        }
    },
    /**
     * heavy is declared before middleDot but writes 5, while middleDot writes 4, so the last two
     * codes are swapped relative to declaration order.
     */
    heavy {
        @Override
        public int toWriteValue() {
            return 5;
        }
    },
    middleDot {
        @Override
        public int toWriteValue() {
            return 4;
        }
    };

    /**
     * none is passed to SimpleType.valueOf as its third argument; any SAXException from it
     * propagates.
     */
    public static ST_TabTlc constant(String value) throws SAXException {
        return SimpleType.valueOf(ST_TabTlc.class, value, none);
    }

    abstract public int toWriteValue();
}
