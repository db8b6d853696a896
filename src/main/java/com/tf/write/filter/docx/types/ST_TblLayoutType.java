/*
 * Maps table layout strings to codes: fixed writes 1 and autofit writes 0, the reverse of
 * declaration order.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_TblLayoutType {
    fixed {
        @Override
        public int toWriteValue() {
            return 1;
        }
    },
    autofit {
        @Override
        public int toWriteValue() {
            return 0;
        }
    };

    /**
     * autofit, not the first-declared fixed, is the third argument to SimpleType.valueOf.
     */
    public static ST_TblLayoutType constant(String value) throws SAXException {
        return SimpleType.valueOf(ST_TblLayoutType.class, value, autofit);
    }

    abstract public int toWriteValue();
}
