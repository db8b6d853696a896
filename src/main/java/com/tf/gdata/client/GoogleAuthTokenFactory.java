package com.tf.gdata.client;

import com.tf.gdata.client.http.GoogleGDataRequest;
import com.tf.gdata.util.AuthenticationException;
import com.tf.gdata.util.ServiceException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Signs in with an account and a password (ClientLogin: a form POST that answers "key=value"
 * lines, the token under "Auth") and keeps the token that the requests of one service carry.
 */
public class GoogleAuthTokenFactory {

	public static final String CLIENT_LOGIN_URL = "https://www.google.com/accounts/ClientLogin";

	public static class UserToken {
		private final String value;

		public UserToken(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	private final String serviceName;
	private final String applicationName;
	private UserToken userToken;

	public GoogleAuthTokenFactory(String serviceName, String applicationName) {
		this.serviceName = serviceName;
		this.applicationName = applicationName;
	}

	/**
	 * A wrong account or password throws InvalidCredentialsException, a server that asks for a
	 * captcha CaptchaRequiredException; a network error is the cause of an
	 * AuthenticationException.
	 */
	public void setUserCredentials(String username, String password) throws AuthenticationException {
		String auth = null;
		try {
			String form = "accountType=HOSTED_OR_GOOGLE"
					+ "&Email=" + URLEncoder.encode(username, "UTF-8")
					+ "&Passwd=" + URLEncoder.encode(password, "UTF-8")
					+ "&service=" + URLEncoder.encode(serviceName, "UTF-8")
					+ "&source=" + URLEncoder.encode(applicationName, "UTF-8");
			GoogleGDataRequest request = new GoogleGDataRequest("POST", new URL(CLIENT_LOGIN_URL));
			request.setBody("application/x-www-form-urlencoded", form.getBytes("UTF-8"));
			request.execute();
			BufferedReader reader = new BufferedReader(new InputStreamReader(request.getResponseStream(), "UTF-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.startsWith("Auth=")) {
						auth = line.substring(5);
					}
				}
			} finally {
				reader.close();
			}
		} catch (AuthenticationException e) {
			String error = getValue(e.getMessage(), "Error");
			if ("BadAuthentication".equals(error)) {
				throw new GoogleService.InvalidCredentialsException(error);
			} else if ("CaptchaRequired".equals(error)) {
				throw new GoogleService.CaptchaRequiredException(error);
			}
			throw e;
		} catch (ServiceException e) {
			throw new AuthenticationException(e.getHttpErrorCode(), e.getMessage());
		} catch (IOException e) {
			throw new AuthenticationException("cannot sign in", e);
		}
		if (auth == null) {
			throw new AuthenticationException("no token in the answer");
		}
		setUserToken(new UserToken(auth));
	}

	public UserToken getAuthToken() {
		return userToken;
	}

	public void setUserToken(UserToken userToken) {
		this.userToken = userToken;
	}

	/**
	 * The Authorization header of a signed-in service, or null.
	 */
	String getAuthorizationHeader() {
		return userToken == null ? null : "GoogleLogin auth=" + userToken.getValue();
	}

	private static String getValue(String answer, String key) {
		if (answer == null) {
			return null;
		}
		for (String line : answer.split("\n")) {
			if (line.startsWith(key + "=")) {
				return line.substring(key.length() + 1).trim();
			}
		}
		return null;
	}
}
