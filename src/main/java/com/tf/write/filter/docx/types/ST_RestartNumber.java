/*
 * Maps numbering-restart strings to codes through SimpleType.valueOf: continuous 0, eachSect 1,
 * eachPage 2.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_RestartNumber {
    continuous {
        @Override
        public int toWriteValue() {
            return 0;
        }
    },
    eachSect {
        @Override
        public int toWriteValue() {
            return 1;
        }
    },
    eachPage {
        @Override
        public int toWriteValue() {
            return 2;
        }
    };

    /**
     * continuous goes to SimpleType.valueOf as the third argument; any SAXException from it
     * propagates unchanged.
     */
    public static ST_RestartNumber constant(String value) throws SAXException {
        return SimpleType.valueOf(ST_RestartNumber.class, value, continuous);
    }

    abstract public int toWriteValue();
}
