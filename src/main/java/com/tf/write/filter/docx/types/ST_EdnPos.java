/*
 * Parses the ST_EdnPos values sectEnd and docEnd into constants, and maps them to codes 0 and 3.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_EdnPos {
    sectEnd{
        @Override public int toWriteValue() {
            return 0;
        }
    },
	docEnd{
        @Override public int toWriteValue() {
            // Gives 3, not 1: the same code docEnd gives in ST_FtnPos, where sectEnd is also 0.
            return 3;
        }
    },
    ;
	
	public static ST_EdnPos constant(String value) throws SAXException{
		return SimpleType.valueOf(ST_EdnPos.class, value, null);
	}
	
	public abstract int toWriteValue();
}
