/*
 * Turns a DOCX text alignment keyword into a constant through constant. Its toWriteValue then
 * yields the writer's code, from 0 for top through 4 for auto in declaration order.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_TextAlignment {
    top {

        public int toWriteValue() {
            return 0;
        }
    },

    center {

        public int toWriteValue() {
            return 1;
        }
    },

    baseline {

        public int toWriteValue() {
            return 2;
        }
    },

    bottom {

        public int toWriteValue() {
            return 3;
        }
    },

    auto {

        public int toWriteValue() {
            return 4;
        }
    };

    public abstract int toWriteValue();

    public static ST_TextAlignment constant(String value) throws SAXException {
        // null is the third argument given to SimpleType.valueOf here.
        return SimpleType.valueOf(ST_TextAlignment.class, value, null);
    }
}
