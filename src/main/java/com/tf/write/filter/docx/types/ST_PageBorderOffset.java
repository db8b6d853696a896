/*
 * Maps the page-border offset string to page (0) or text (1) through SimpleType.valueOf.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_PageBorderOffset {
    page {
        @Override
        public int toWriteValue() {
            return 0;
        }
    },
    text {
        @Override
        public int toWriteValue() {
            return 1;
        }
    };

    /**
     * page is passed as the third argument to SimpleType.valueOf; any SAXException from it reaches
     * the caller.
     */
    public static ST_PageBorderOffset constant(String value) throws SAXException {
        return SimpleType.valueOf(ST_PageBorderOffset.class, value, page);
    }

    abstract public int toWriteValue();
}
