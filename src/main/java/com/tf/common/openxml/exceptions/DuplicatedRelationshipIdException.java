/*
 * Checked exception with an optional message; PackageWriter rethrows it unchecked when adding a
 * package relationship fails.
 */
package com.tf.common.openxml.exceptions;

public class DuplicatedRelationshipIdException extends Exception {

	private static final long serialVersionUID = 1L;

	public DuplicatedRelationshipIdException() {
	}

	public DuplicatedRelationshipIdException(String message) {
		super(message);
	}
}
