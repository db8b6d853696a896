/*
 * Holds the click-and-type style setting. The value and the optional conditional style are kept by
 * DocPrStyleProperty, and export passes the element name clickAndTypeStyle to it.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;

import java.io.IOException;

public class W_clickAndTypeStyle extends DocPrStyleProperty {
	
	public W_clickAndTypeStyle(String name) {
		super(name);
	}
	
	public W_clickAndTypeStyle(String value, String conditionalStyle) {
		super(value, conditionalStyle);
	}

	@Override
	public void exportXML(W_wordDocument wordDocument, SimpleXmlSerializer xmlSerializer) throws 
		InvalidFormatException, IOException {
		super.exportXML(wordDocument, xmlSerializer, "clickAndTypeStyle"); //$NON-NLS-1$
	}
}
