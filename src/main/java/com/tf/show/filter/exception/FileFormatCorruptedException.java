package com.tf.show.filter.exception;

/**
 * The file is damaged: a part every presentation has is missing.
 */
public class FileFormatCorruptedException extends OpenFailedException {

	private static final long serialVersionUID = 1L;

	public FileFormatCorruptedException() {
		super();
	}

	public FileFormatCorruptedException(String message) {
		super(message);
	}

	public FileFormatCorruptedException(Throwable cause) {
		super(cause);
	}

	public FileFormatCorruptedException(String message, Throwable cause) {
		super(message, cause);
	}
}
