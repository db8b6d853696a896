/*
 * Turns a DOCX horizontal alignment keyword into a constant and its writer code, from left 0
 * through outside 4 in declaration order.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_XAlign {
    left {

        public int toWriteValue() {
            return 0;
        }
    },

    center {

        public int toWriteValue() {
            return 1;
        }
    },

    right {

        public int toWriteValue() {
            return 2;
        }
    },

    inside {

        public int toWriteValue() {
            return 3;
        }
    },

    outside {

        public int toWriteValue() {
            return 4;
        }
    };

    public abstract int toWriteValue();

    public static ST_XAlign constant(String value) throws SAXException {
        // null is passed as the third argument to SimpleType.valueOf.
        return SimpleType.valueOf(ST_XAlign.class, value, null);
    }
}
