/*
 * Runs a Webtop login or logout on a worker thread and relays the SmbLogin's own results as
 * LoginController events. The constructor registers this controller as a listener on the login.
 * From then on, afterLogin and afterLogout forward success or failure unless the controller was
 * canceled. For a login, run sets the account and password and calls doIdLogin; for a logout, it
 * fires logout started and calls logout(true).
 */
package com.tf.thinkdroid.manager.action.smb;

import com.tf.common.net.login.AbstractLogin;
import com.tf.common.net.login.LogInOutException;
import com.tf.common.net.login.LoginEvent;
import com.tf.common.net.login.TicketException;
import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.action.LoginController;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class WebtopLoginController extends LoginController implements AbstractLogin.Listener {

	private SmbLogin login;
	
	public WebtopLoginController(SmbLogin login) {
		this.login = login;
		this.login.addListener(this);
	}
	
	@Override
	public void afterLogin(LoginEvent evt) {
		// Events that arrive after cancellation are dropped.
		if (!isCanceled()) {
			if (evt.wasSuccess()) {
				fireLoginFinished(evt);
			} else {
				fireLoginFailed(evt);
			}
		}
	}
	
	@Override
	public void afterLogout(LoginEvent evt) {
		if (!isCanceled()) {
			if (evt.wasSuccess()) {
				fireLogoutFinished(evt);
			} else {
				fireLogoutFailed(evt);
			}
		}
	}
	
	@Override
	public void beforeLogin(AbstractLogin login) throws LogInOutException {}
	
	@Override
	public void beforeLogout(AbstractLogin login) throws LogInOutException {}
	
	@Override
	public void run() {
		if (doLogin) {
			fireLoginStarted(this.login);
			boolean success = false;
			int errorCode = 0;
			try {
				login.setAccount(this.id);
				login.setPassword(this.passwd);
				success = login.doIdLogin(this.id, this.passwd);
			} catch (Exception e) {
				e.printStackTrace();
				
				// Only a TicketException sets a code. Response codes 1 to 4 give 3; otherwise a
				// SocketException, UnknownHostException or SocketTimeoutException cause gives 1.
				// Any other exception keeps 0. For example, resCode 2 gives 3, and resCode 7 with
				// a timeout cause gives 1.
				if (e instanceof TicketException) {
					int resCode = ((TicketException)e).getResCode();;
					if (resCode > 0 && resCode < 5) {
						errorCode = 3;
					} else {
						Throwable cause = e.getCause();
						if (cause instanceof SocketException) {
							errorCode = 1;
						} else if (cause instanceof UnknownHostException) {
							errorCode = 1;
						} else if (cause instanceof SocketTimeoutException) {
							errorCode = 1;
						} else {
							errorCode = 0;
						}
					}
				} 
			}
			
			// A false return from doIdLogin with no exception also lands here, with errorCode 0
			// stored as an event attribute.
			if (!isCanceled() && !success) {
				LoginEvent logoutEvt = new LoginEvent(this.login, false);
				logoutEvt.setAttribute("errorCode", errorCode);
				fireLoginFailed(logoutEvt);
			}
		} else {
			fireLogoutStarted(this.login);
			this.login.logout(true);
		}
	}
}
