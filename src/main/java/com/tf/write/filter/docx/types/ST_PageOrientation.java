/*
 * Maps page orientation strings to portrait (0) or landscape (1) through SimpleType.valueOf.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_PageOrientation {
    portrait {
        @Override
        public int toWriteValue() {
            return 0;
        }
    },
    landscape {
        @Override
        public int toWriteValue() {
            return 1;
        }
    };

    /**
     * portrait goes to SimpleType.valueOf as the third argument; any SAXException from it
     * propagates.
     */
    public static ST_PageOrientation constant(String value) throws SAXException {
        return SimpleType.valueOf(ST_PageOrientation.class, value, portrait);
    }

    abstract public int toWriteValue();
}
