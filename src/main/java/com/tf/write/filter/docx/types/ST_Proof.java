/*
 * Maps proofing-state strings to a boolean: clean gives true and dirty gives false.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_Proof {
    clean {
        @Override
        public boolean toWriteValue() {
            return true;
        }
    },
    dirty {
        @Override
        public boolean toWriteValue() {
            return false;
        }
    };

    /**
     * dirty, not the first-declared constant, is passed as the third argument to
     * SimpleType.valueOf.
     */
    public static ST_Proof constant(String value) throws SAXException {
        return SimpleType.valueOf(ST_Proof.class, value, dirty);
    }

    abstract public boolean toWriteValue();
}
