/*
 * Maps page-border z-order strings to front (0) or back (1) through SimpleType.valueOf.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_PageBorderZOrder {
    front {
        @Override
        public int toWriteValue() {
            return 0;
        }
    },
    back {
        @Override
        public int toWriteValue() {
            return 1;
        }
    };

    /**
     * front is the third argument handed to SimpleType.valueOf; any SAXException from it reaches
     * the caller.
     */
    public static ST_PageBorderZOrder constant(String value) throws SAXException {
        return SimpleType.valueOf(ST_PageBorderZOrder.class, value, front);
    }

    abstract public int toWriteValue();
}
