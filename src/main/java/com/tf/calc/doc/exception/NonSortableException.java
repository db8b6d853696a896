package com.tf.calc.doc.exception;

/**
 * Thrown when a range can't be sorted (merged cells of unequal size, array formulas).
 */
public class NonSortableException extends Exception {

	public NonSortableException(String message) {
		super(message);
	}
}
