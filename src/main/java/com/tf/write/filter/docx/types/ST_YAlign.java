/*
 * Turns a DOCX vertical alignment keyword into a constant and its writer code, from inline 0
 * through outside 5 in declaration order.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_YAlign {
    inline {

        public int toWriteValue() {
            return 0;
        }
    },

    top {

        public int toWriteValue() {
            return 1;
        }
    },

    center {

        public int toWriteValue() {
            return 2;
        }
    },

    bottom {

        public int toWriteValue() {
            return 3;
        }
    },

    inside {

        public int toWriteValue() {
            return 4;
        }
    },

    outside {

        public int toWriteValue() {
            return 5;
        }
    };

    public abstract int toWriteValue();

    public static ST_YAlign constant(String value) throws SAXException {
        // null is passed as the third argument to SimpleType.valueOf.
        return SimpleType.valueOf(ST_YAlign.class, value, null);
    }
}
