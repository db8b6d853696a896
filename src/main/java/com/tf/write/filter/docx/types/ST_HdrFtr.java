/*
 * Parses the ST_HdrFtr kinds even, default and first into constants and maps each to a write code.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_HdrFtr {
    even {
        @Override public int toWriteValue() {
            // The codes are 2, 1 and 4, not consecutive; even is declared first, yet Default has
            // the lower code.
            return 2;
        }
    },
    Default {
        @Override public int toWriteValue() {
            return 1;
        }
    },
    first {
        @Override public int toWriteValue() {
            return 4;
        }
    },
    ;

    public static ST_HdrFtr constant(String value) throws SAXException {
        // Passes Default as the third argument, where enums without such a constant pass null.
        return SimpleType.valueOf(ST_HdrFtr.class, value, Default);
    }

    // "default" is a Java keyword, so the constant is named Default
    public String toString(){
    	return this == Default ? "default" : super.toString();
    }

    public abstract int toWriteValue();
}
