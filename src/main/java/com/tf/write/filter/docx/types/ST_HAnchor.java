/*
 * Parses the anchors text, margin and page into constants coded 0, 1 and 2.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_HAnchor {
	/**
	 * The order and codes differ from ST_HorizontalAnchor, where margin is 0, page 1 and text 2,
	 * so the two enums cannot share codes.
	 */
	text{
        @Override
        public int toWriteValue() {
            return 0;
        }
    },
    margin{
        @Override
        public int toWriteValue() {
            return 1;
        }
    },
    page{
        @Override
        public int toWriteValue() {
            return 2;
        }
    },
    ;
	
	public static ST_HAnchor constant(String value) throws SAXException{
		return SimpleType.valueOf(ST_HAnchor.class, value, null);
	}
	
	public abstract int toWriteValue();
}
