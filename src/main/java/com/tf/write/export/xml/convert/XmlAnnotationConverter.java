package com.tf.write.export.xml.convert;

import com.tf.write.model.Story;

/**
 * The XmlAnnotationConverter is responsible for Element representing
 * AnnotationStories. Its conversion methods are not implemented.
 *  
 */
public class XmlAnnotationConverter extends XmlElementConverter {

	/**
	 * No builder is passed, so getBuilder() returns null for this converter.
	 */
	protected XmlAnnotationConverter() {
		super(null);
	}

	protected void endConversion(Story.Element e) {
		throw new AbstractMethodError();
	}

	/**
	 * convert() fails here, before any child is visited.
	 */
	protected void startConversion(Story.Element e) {
		throw new AbstractMethodError();
	}
}
