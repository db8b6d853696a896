/*
 * Maps page-border display strings to codes 0..2 in declaration order, resolving them through
 * SimpleType.valueOf.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_PageBorderDisplay {
    allPages {
        @Override
        public int toWriteValue() {
            return 0;
        }
    },
    firstPage {
        @Override
        public int toWriteValue() {
            return 1;
        }
    },
    notFirstPage {
        @Override
        public int toWriteValue() {
            return 2;
        }
    };

    /**
     * Passes allPages as the third argument to SimpleType.valueOf and lets any SAXException from
     * it propagate.
     */
    public static ST_PageBorderDisplay constant(String value) throws SAXException {
        return SimpleType.valueOf(ST_PageBorderDisplay.class, value, allPages);
    }

    abstract public int toWriteValue();
}
