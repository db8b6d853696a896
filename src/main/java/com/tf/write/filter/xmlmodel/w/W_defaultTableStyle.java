/*
 * Holds the document's default table style. The value is kept by DocPrStyleProperty, and export
 * passes the element name defaultTableStyle to it.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;

import java.io.IOException;

public class W_defaultTableStyle extends DocPrStyleProperty {
	public W_defaultTableStyle(String value) throws IllegalArgumentException {
		super(value);
	}

	@Override
	public void exportXML(W_wordDocument wordDocument, SimpleXmlSerializer xmlSerializer) 
		throws InvalidFormatException, IOException {
		super.exportXML(wordDocument, xmlSerializer, "defaultTableStyle");
	}
}
