package com.tf.show.filter.exception;

/**
 * The file could not be opened: it is not a presentation or reading it failed.
 */
public class OpenFailedException extends ShowFilterException {

	private static final long serialVersionUID = 1L;

	public OpenFailedException() {
		super();
	}

	public OpenFailedException(String message) {
		super(message);
	}

	public OpenFailedException(Throwable cause) {
		super(cause);
	}

	public OpenFailedException(String message, Throwable cause) {
		super(message, cause);
	}
}
