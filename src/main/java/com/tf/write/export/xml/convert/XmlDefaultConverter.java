package com.tf.write.export.xml.convert;

import com.tf.write.export.xml.XmlModelBuilder;
import com.tf.write.model.Story;

/**
 * The XmlDefaultConverter uses the default convertion behavior which is
 * implemented in the abstract base class.
 * This converter acts mainly as a base class for other converters which
 * override specific behavior. 
 * 
 */
public class XmlDefaultConverter extends XmlElementConverter {

	/**
	 * Creates an instance of the XmlDefaultConverter.
	 * 
	 * @param builder the XmlModelBuilder
	 */
	public XmlDefaultConverter(XmlModelBuilder builder) {
		// Both hooks are empty, so convert() on this class only visits the children; subclasses
		// override just the hook they need.
		super(builder);
	}
	
	/**
	 * Performs the conversion of the start of the passed element. 
	 * 
	 *  
	 * @param e the current element
	 * 
	 * @throws ModelConversionException if an error occurs.
	 */
	@Override
	protected void startConversion(Story.Element e) throws ModelConversionException {
		// does nothing.
	}
	
	/**
	 * Performs the conversion of the end of the passed element.
	 * 
	 * @param e the current element
	 * 
	 * @throws ModelConversionException if an error occurs.
	 */
	@Override
	protected void endConversion(Story.Element e) throws ModelConversionException {
		// does nothing.
	}
}
