/*
 * Maps table overlap strings to codes: never writes 1 and overlap writes 0, reversing declaration
 * order.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_TblOverlap {
    never {
        @Override
        public int toWriteValue() {
            return 1;
        }
    },
    overlap {
        @Override
        public int toWriteValue() {
            return 0;
        }
    };

    /**
     * never is passed as the third argument to SimpleType.valueOf; any SAXException from it
     * propagates.
     */
    public static ST_TblOverlap constant(String value) throws SAXException {
        return SimpleType.valueOf(ST_TblOverlap.class, value, never);
    }

    abstract public int toWriteValue();
}
