package com.tf.gdata.util;

/**
 * A request that the service answered with an error, or whose answer could not be read. The
 * HTTP status is kept (0 when there was none).
 */
public class ServiceException extends Exception {

	private int httpErrorCode;

	public ServiceException(String message) {
		super(message);
	}

	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}

	public ServiceException(int httpErrorCode, String message) {
		super(message);
		this.httpErrorCode = httpErrorCode;
	}

	public int getHttpErrorCode() {
		return httpErrorCode;
	}
}
