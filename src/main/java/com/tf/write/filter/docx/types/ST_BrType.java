/*
 * Maps break types to writer codes and parses attribute text into a constant, passing textWrapping
 * as the default to SimpleType.valueOf. The codes do not follow declaration order (page is 2,
 * column 0 and textWrapping 1), so ordinal() cannot stand in for toWriteValue.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_BrType {
    page {
        @Override
        public int toWriteValue() {
            return 2;
        }
    },
    column {
        @Override
        public int toWriteValue() {
            return 0;
        }
    },
    textWrapping {
        @Override
        public int toWriteValue() {
            return 1;
        }
    };
	public abstract int toWriteValue();
	public static ST_BrType constant(String val) throws SAXException {
		return SimpleType.valueOf(ST_BrType.class, val, textWrapping);
	}
}
