/*
 * Parses line spacing rules into constants and maps them to codes: auto 0, atLeast 1, exact 2.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_LineSpacingRule {
	auto{
        @Override public int toWriteValue() {
            return 0;
        }
    },
	exact{
        @Override public int toWriteValue() {
            // exact is declared second but coded 2, and these codes differ from ST_HeightRule's
            // codes for the same names.
            return 2;
        }
    },
	atLeast{
        @Override public int toWriteValue() {
            return 1;
        }
    },
    ;
	
	public static ST_LineSpacingRule constant(String value) throws SAXException {
		return SimpleType.valueOf(ST_LineSpacingRule.class, value, null);
	}
	
	public abstract int toWriteValue();
}
