/*
 * Parses the hint values default, eastAsia and cs into constants, and maps each to the string that
 * is written out.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_Hint {
	Default{
        @Override public String toWriteValue() {
            return "default";
        }
    },
	eastAsia{
        @Override public String toWriteValue() {
            // Only eastAsia is renamed, to "fareast"; the other two constants return their XML
            // spelling.
            return "fareast";
        }
    },
	cs{
        @Override public String toWriteValue() {
            return "cs";
        }
    },
	;
	
	public static ST_Hint constant(String value) throws SAXException{
		// Passes Default as the third argument to SimpleType.valueOf.
		return SimpleType.valueOf(ST_Hint.class, value, Default);
	}
	
	// "default" is a Java keyword, so the constant is named Default
	public String toString(){
		return this == Default ? "default" : super.toString();
	}
	
	public abstract String toWriteValue();
}
