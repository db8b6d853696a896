/*
 * Logs in to Google by giving the same account and password to both the Docs and the Spreadsheet
 * service. It records whether both succeeded and reports the result as a LoginEvent. Failures are
 * turned into an "errorCode" attribute. Logout clears the user token in both services' token
 * factories.
 */
package com.tf.thinkdroid.manager.online.google;

import com.tf.common.net.login.AbstractLogin;
import com.tf.common.net.login.LoginEvent;
import com.tf.gdata.client.GoogleAuthTokenFactory;
import com.tf.gdata.client.GoogleService;
import com.tf.gdata.client.docs.DocsService;
import com.tf.gdata.client.spreadsheet.SpreadsheetService;
import com.tf.gdata.util.AuthenticationException;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class GoogleLogin extends AbstractLogin {
	private boolean loggedIn;

	private DocsService docsService;

	private SpreadsheetService spreadsheetService;

	public GoogleLogin(DocsService docsService,
			SpreadsheetService spreadsheetService) {
		// Both services are required: a null service fails in loginImpl, and the error is only
		// caught there and reported as a failed login.
		super(null);
		this.docsService = docsService;
		this.spreadsheetService = spreadsheetService;
	}

	@Override
	public boolean isLoggedIn() {
		return loggedIn;
	}

	@Override
	protected LoginEvent loginImpl() {
		boolean success = false;
		int errorCode = 0;

		String account = getAccount();
		String password = getPassword();

		try {
			docsService.setUserCredentials(account, password);
			spreadsheetService.setUserCredentials(account, password);

			// Reached only when both services accepted the credentials. If the spreadsheet call
			// fails, the Docs service may already hold a token, but the login is still reported as
			// failed.
			success = true;
		} catch (Exception ex) {
			ex.printStackTrace();
			// 3: invalid id or password, 1: cannot connect
			if (ex instanceof GoogleService.CaptchaRequiredException) {
				errorCode = 3;
			} else if (ex instanceof GoogleService.InvalidCredentialsException) {
				errorCode = 3;
			} else if (ex instanceof AuthenticationException) {
				Throwable cause = ex.getCause();
				if (cause instanceof SocketException
						|| cause instanceof UnknownHostException
						|| cause instanceof SocketTimeoutException) {
					// An AuthenticationException with any other cause, and any other exception
					// type, leaves the error code at 0.
					errorCode = 1;
				}
			}
		}

		loggedIn = success;
		LoginEvent event = new LoginEvent(this, success);
		if (!success) {
			event.setAttribute("errorCode", errorCode);
		}
		return event;
	}

	@Override
	protected LoginEvent logoutImpl() {
		((GoogleAuthTokenFactory) docsService.getAuthTokenFactory())
				.setUserToken(null);
		((GoogleAuthTokenFactory) spreadsheetService.getAuthTokenFactory())
				.setUserToken(null);

		loggedIn = false;

		// Logout is always reported as successful, because it only clears local tokens and makes
		// no network call.
		return new LoginEvent(this, true);
	}

}
