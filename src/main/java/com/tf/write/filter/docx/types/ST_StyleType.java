/*
 * Maps style-type strings to codes; paragraph is declared first but writes 1, while character
 * writes 0, table 2 and numbering 3.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_StyleType {
    paragraph {
        @Override
        public int toWriteValue() {
            return 1;
        }
    },
    character {
        @Override
        public int toWriteValue() {
            return 0;
        }
    },
    table {
        @Override
        public int toWriteValue() {
            return 2;
        }
    },
    numbering {
        @Override
        public int toWriteValue() {
            return 3;
        }
    };

    /**
     * paragraph is passed as the third argument to SimpleType.valueOf; any SAXException from it
     * propagates.
     */
    public static ST_StyleType constant(String value) throws SAXException {
        return SimpleType.valueOf(ST_StyleType.class, value, paragraph);
    }

    abstract public int toWriteValue();
}
