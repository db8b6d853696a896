package com.tf.common.util;

/**
 * Thrown where a feature of the file format is not supported.
 */
public class NotImplementedException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public NotImplementedException() {
	}

	public NotImplementedException(String message) {
		super(message);
	}
}
