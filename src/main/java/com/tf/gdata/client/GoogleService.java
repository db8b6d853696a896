/*
 * Wraps one GoogleAuthTokenFactory and builds HTTP requests that carry its token.
 * setUserCredentials signs in through the factory, and createRequest then reads the factory's
 * Authorization header, so only requests created after sign-in carry the token. Subclasses pick
 * the service name and build their own request kinds on createRequest.
 */
package com.tf.gdata.client;

import com.tf.gdata.client.http.GoogleGDataRequest;
import com.tf.gdata.util.AuthenticationException;
import com.tf.gdata.util.ServiceException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * A service of the document server reached with one account's token (the service name picks
 * which token the sign-in gets).
 */
public class GoogleService {

	/**
	 * Both exceptions extend AuthenticationException, so a caller catching that type also catches
	 * a wrong password or a captcha demand.
	 */
	public static class InvalidCredentialsException extends AuthenticationException {
		public InvalidCredentialsException(String message) {
			super(message);
		}
	}

	public static class CaptchaRequiredException extends AuthenticationException {
		public CaptchaRequiredException(String message) {
			super(message);
		}
	}

	private final GoogleAuthTokenFactory authTokenFactory;

	public GoogleService(String serviceName, String applicationName) {
		authTokenFactory = new GoogleAuthTokenFactory(serviceName, applicationName);
	}

	public void setUserCredentials(String username, String password) throws AuthenticationException {
		authTokenFactory.setUserCredentials(username, password);
	}

	public GoogleAuthTokenFactory getAuthTokenFactory() {
		return authTokenFactory;
	}

	public GoogleGDataRequest createStreamRequest(String url) throws IOException {
		return createRequest("GET", new URL(url));
	}

	public void setTimeouts(GoogleGDataRequest request, int connectTimeout, int readTimeout) {
		request.setConnectTimeout(connectTimeout);
		request.setReadTimeout(readTimeout);
	}

	/**
	 * Sends the request (again, if it was sent before) and returns the body of the answer.
	 */
	public InputStream getStreamFromRequest(GoogleGDataRequest request) throws IOException, ServiceException {
		request.execute();
		return request.getResponseStream();
	}

	protected GoogleGDataRequest createRequest(String method, URL url) {
		GoogleGDataRequest request = new GoogleGDataRequest(method, url);
		// The header is read once here and stored in the request; a later sign-in or token change
		// does not update requests already made.
		String authorization = authTokenFactory.getAuthorizationHeader();
		if (authorization != null) {
			request.setHeader("Authorization", authorization);
		}
		return request;
	}
}
