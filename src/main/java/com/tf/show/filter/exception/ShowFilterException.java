/*
 * Checked root of the filter exceptions; OpenFailedException and its subclasses extend it, so one
 * catch covers them all, and each constructor defers to Exception.
 */
package com.tf.show.filter.exception;

/**
 * A presentation could not be read or written.
 */
public class ShowFilterException extends Exception {

	private static final long serialVersionUID = 1L;

	public ShowFilterException() {
		super();
	}

	public ShowFilterException(String message) {
		super(message);
	}

	public ShowFilterException(Throwable cause) {
		super(cause);
	}

	public ShowFilterException(String message, Throwable cause) {
		super(message, cause);
	}
}
