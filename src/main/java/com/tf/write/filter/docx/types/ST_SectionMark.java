/*
 * Maps section-break type strings to codes nextPage 0, nextColumn 1, continuous 2, evenPage 3 and
 * oddPage 4, resolved through SimpleType.valueOf and read back with toWriteValue.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_SectionMark {
    nextPage {
        @Override
        public int toWriteValue() {
            return 0;
        }
    },
    nextColumn {
        @Override
        public int toWriteValue() {
            return 1;
        }
    },
    continuous {
        @Override
        public int toWriteValue() {
            return 2;
        }
    },
    evenPage {
        @Override
        public int toWriteValue() {
            return 3;
        }
    },
    oddPage {
        @Override
        public int toWriteValue() {
            return 4;
        }
    };

    /**
     * nextPage is handed to SimpleType.valueOf as the third argument; any SAXException from it
     * propagates.
     */
    public static ST_SectionMark constant(String value) throws SAXException {
        return SimpleType.valueOf(ST_SectionMark.class, value, nextPage);
    }

    abstract public int toWriteValue();
}
