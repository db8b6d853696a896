/*
 * Checked exception that carries an optional message and adds no behaviour beyond its serial
 * version.
 */
package com.tf.common.openxml.exceptions;

public class InvalidClassIdException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidClassIdException() {
	}

	public InvalidClassIdException(String message) {
		super(message);
	}
}
