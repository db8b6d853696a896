package com.tf.show.filter.exception;

/**
 * The presentation was saved by a version of the format that is not read.
 */
public class UnsupportedDocumentVersionException extends OpenFailedException {

	private static final long serialVersionUID = 1L;

	public UnsupportedDocumentVersionException() {
		super();
	}

	public UnsupportedDocumentVersionException(String message) {
		super(message);
	}

	public UnsupportedDocumentVersionException(Throwable cause) {
		super(cause);
	}

	public UnsupportedDocumentVersionException(String message, Throwable cause) {
		super(message, cause);
	}
}
