package com.tf.calc.doc.exception;

/**
 * Thrown when a recalculation finds a formula that depends on itself.
 */
public class CircularRefException extends Exception {

	public CircularRefException() {
		super();
	}

	public CircularRefException(String message) {
		super(message);
	}
}
