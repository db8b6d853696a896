/*
 * Reports a password-protected presentation; as an OpenFailedException it is caught wherever open
 * failures are, and each constructor only passes its arguments to the parent.
 */
package com.tf.show.filter.exception;

/**
 * The presentation is protected by a password.
 */
public class EncryptedDocumentException extends OpenFailedException {

	private static final long serialVersionUID = 1L;

	public EncryptedDocumentException() {
		super();
	}

	public EncryptedDocumentException(String message) {
		super(message);
	}

	public EncryptedDocumentException(Throwable cause) {
		super(cause);
	}

	public EncryptedDocumentException(String message, Throwable cause) {
		super(message, cause);
	}
}
