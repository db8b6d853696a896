package com.tf.write.export.xml.convert;

import com.tf.write.export.xml.XmlModelBuilder;
import com.tf.write.model.Story;

/**
 * The XmlElementConverter class is an abstract class which serves as the
 * base class for all other converters. It provides an XmlModelBuilder that 
 * allows the converters to assemble the W model. 
 * 
 */
public abstract class XmlElementConverter {

	/**
	 * Reached by subclasses through getBuilder(); it can be null, as XmlAnnotationConverter passes
	 * null.
	 */
	private XmlModelBuilder builder;
	
	/**
	 * Creates an instance of the XmlElementConverter. 
	 * 
	 * @param builder the used XmlModelBuilder
	 */
	public XmlElementConverter(XmlModelBuilder builder) {
		this.builder = builder;
	}

	/**
	 * Proceeds the conversion of the passed Element. <br>
	 * When this method is called, first startConversion() will be called,
	 * then convertChildren(), and last the endConversion() method.
	 * 
	 * @param e the passed element
	 * 
	 * @throws ModelConversionException if an error occurs
	 */
	public final void convert(Story.Element e) throws ModelConversionException {
		// The order start, children, end is fixed because the method is final; end hooks pop what
		// start hooks pushed, so they must keep using matching conditions.
		startConversion(e);
		convertChildren(e);
		endConversion(e);
	}

	/**
	 * Performs the conversion of the start of the passed element. Will be
	 * called before convertChildren().
	 *  
	 * @param e the current element
	 * 
	 * @throws ModelConversionException if an error occurs.
	 */
	protected abstract void startConversion(Story.Element e)
		throws ModelConversionException;

	/**
	 * Converts the children of the passed element.
	 * 
	 * @param e the element to convert
	 * 
	 * @throws ModelConversionException if an error occurs
	 */
	protected void convertChildren(Story.Element e) throws ModelConversionException {
		// The count is read once; an element with no children falls straight through.
		int cnt = e.getElementCount();
		for (int i = 0; i < cnt; i++) {
			Story.Element child = e.getElement(i);
			// A child outside the builder's current range, or one with no converter, is skipped
			// silently. An exception from a child stops the loop and propagates.
			if (builder.inRange(child)) {
				XmlElementConverter conv = builder.getConverter(child);
				if (conv != null) {
					conv.convert(child);
				}
			}
		}
	}

	/**
	 * Performs the conversion of the end of the passed element.
	 * 
	 * @param e the current element
	 * 
	 * @throws ModelConversionException if an error occurs.
	 */
	protected abstract void endConversion(Story.Element e)
		throws ModelConversionException;

	protected XmlModelBuilder getBuilder() {
		return builder;
	}

}
