package com.tf.gdata.util;

/**
 * Sign-in failed, or a request was refused for its credentials. When the server could not be
 * reached, the network error is the cause.
 */
public class AuthenticationException extends ServiceException {

	public AuthenticationException(String message) {
		super(message);
	}

	public AuthenticationException(String message, Throwable cause) {
		super(message, cause);
	}

	public AuthenticationException(int httpErrorCode, String message) {
		super(httpErrorCode, message);
	}
}
