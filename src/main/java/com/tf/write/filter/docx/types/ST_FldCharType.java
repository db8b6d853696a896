/*
 * Parses a field character type, which is begin, separate or end, into a constant with code 0, 1
 * or 2.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_FldCharType {
	begin{
        @Override public int toWriteValue() {
            return 0;
        }
    },
	separate{
        @Override public int toWriteValue() {
            return 1;
        }
    },
	end{
        @Override public int toWriteValue() {
            return 2;
        }
    },
	;
	
	public static ST_FldCharType constant(String value) throws SAXException{
		// Passes null as the third argument, so none of the three constants is given there.
		return SimpleType.valueOf(ST_FldCharType.class, value, null);
	}
	
    public abstract int toWriteValue();
}
