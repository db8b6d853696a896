/*
 * Checked exception that carries an optional message and adds no behaviour beyond its serial
 * version.
 */
package com.tf.common.openxml.exceptions;

public class InvalidContentTypeException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidContentTypeException() {
	}

	public InvalidContentTypeException(String message) {
		super(message);
	}
}
