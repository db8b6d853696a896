/*
 * Checked exception with an optional message; PackageWriter throws it when a part name is written
 * a second time.
 */
package com.tf.common.openxml.exceptions;

public class DuplicatedPartException extends Exception {

	private static final long serialVersionUID = 1L;

	public DuplicatedPartException() {
	}

	public DuplicatedPartException(String message) {
		super(message);
	}
}
