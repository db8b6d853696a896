package com.tf.write.export.xml.convert;

/**
 * This Exception is thrown if a error occurs during the conversion of the
 * Write-Model to the AML-Model. 
 * 
 */
public class ModelConversionException extends Exception {

	/**
	 * Creates a new ModelConversionException.
	 * 
	 * @param message the Exceptions message
	 */
	public ModelConversionException(String message) {
		// Carries only a message; no cause is ever attached to this exception.
		super(message);
	}

}
