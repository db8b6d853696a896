/*
 * Parses the ST_FtnEdn kinds normal, separator, continuationSeparator and continuationNotice into
 * constants coded 0 to 3, in that order.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_FtnEdn {    
    normal {
        @Override
        public int toWriteValue() {
            return 0;
        }
    },
    separator {
        @Override
        public int toWriteValue() {
            return 1;
        }
    },
    continuationSeparator{
        @Override
        public int toWriteValue() {
            return 2;
        }
    },
    continuationNotice{
        @Override
        public int toWriteValue() {
            return 3;
        }
    };

    public abstract int toWriteValue();

    public static ST_FtnEdn constant(String value) throws SAXException{
        // Passes normal, whose code is 0, as the third argument to SimpleType.valueOf, where
        // several sibling enums pass null.
        return SimpleType.valueOf(ST_FtnEdn.class, value, normal);
    }
}
