/*
 * Converts a DOCX vertical anchor keyword into a constant and its writer code: text 0, margin 1,
 * page 2.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_VAnchor {
    text {

        public int toWriteValue() {
            return 0;
        }
    },

    margin {

        public int toWriteValue() {
            return 1;
        }
    },

    page {

        public int toWriteValue() {
            return 2;
        }
    };

    public abstract int toWriteValue();

    public static ST_VAnchor constant(String value) throws SAXException {
        // null is the third argument to SimpleType.valueOf here.
        return SimpleType.valueOf(ST_VAnchor.class, value, null);
    }
}
