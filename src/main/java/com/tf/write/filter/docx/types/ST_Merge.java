package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_Merge{
	Continue,
	restart,
	;
	
	public static ST_Merge constant(String value) throws SAXException{
		// Passes Continue to SimpleType.valueOf. This enum has no numeric write code.
		return SimpleType.valueOf(ST_Merge.class, value, Continue);
	}
	
	// "continue" is a Java keyword, so the constant is named Continue
	public String toString(){
		return this == Continue ? "continue" : super.toString();
	}
}
