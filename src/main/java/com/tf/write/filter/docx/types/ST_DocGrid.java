/*
 * Parses a document grid type into a constant and maps that constant to an integer code.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_DocGrid{
    Default {
        @Override public int toWriteValue() {
            return 0;
        }
    },
    /**
     * The codes do not follow declaration order: lines gives 2 and linesAndChars gives 1, so
     * ordinal() cannot stand in for toWriteValue.
     */
    lines {
        @Override public int toWriteValue() {
            return 2;
        }
    },
    linesAndChars {
        @Override public int toWriteValue() {
            return 1;
        }
    },
    snapToChars {
        @Override public int toWriteValue() {
            return 3;
        }
    },
    ;

    public static ST_DocGrid constant(String value) throws SAXException {
        // Passes Default as the third argument, where the enums that have no default constant pass
        // null.
        return SimpleType.valueOf(ST_DocGrid.class, value, Default);
    }
    
    // "default" is a Java keyword, so the constant is named Default
    public String toString(){
    	return this == Default ? "default" : super.toString();
    }

    public abstract int toWriteValue();
}
