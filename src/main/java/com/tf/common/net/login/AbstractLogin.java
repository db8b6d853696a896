/*
 * Runs login and logout as a fixed sequence around subclass hooks. login() calls every listener's
 * beforeLogin, then loginImpl, then passes the resulting event to each afterLogin. logout does the
 * same with beforeLogout, logoutImpl and afterLogout. A LogInOutException from any before-hook
 * prints its message and stops the sequence, so no after-hooks run. login, logout and addListener
 * all synchronize on the instance, so a listener cannot be added while a sequence is notifying.
 * Account and password are only stored here, for subclasses to read.
 */
package com.tf.common.net.login;

import java.util.ArrayList;

public abstract class AbstractLogin {
	private ArrayList<Listener> listeners = new ArrayList<Listener>();
	private String account;
	private String password;
	private String loginServer;
	
	public AbstractLogin(String loginServer) {
		super();
		this.loginServer = loginServer;
	}

	public synchronized void addListener(Listener l) {
		listeners.add(l);
	}

	public String getAccount() {
		return account;
	}
	
	public String getPassword() {
		return password;
	}
	
	public abstract boolean isLoggedIn();

	public final synchronized void login() {
		try {
			for(Listener l : listeners) 
				l.beforeLogin(this);
		} catch(LogInOutException ee) {
			System.err.println(ee.getMessage());
			return;
		}

		LoginEvent ev = loginImpl();

		for(Listener l : listeners) 
			l.afterLogin(ev);
	}

	protected abstract LoginEvent loginImpl();

	public final synchronized void logout(boolean dontCloseConnection) {
		if(dontCloseConnection) {
			try {
				for(Listener l : listeners) 
					l.beforeLogout(this);
			} catch(LogInOutException ee) {
				System.err.println(ee.getMessage());
				return;
			}
		}

		// With dontCloseConnection false, the before-hooks and logoutImpl are skipped, and
		// listeners get an event whose success flag is false.
		LoginEvent ev = dontCloseConnection ? logoutImpl() : new LoginEvent(this, false);

		for(Listener l : listeners) 
			l.afterLogout(ev);
	}

	protected abstract LoginEvent logoutImpl();

	public void setAccount(String account) {
		this.account = account;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public static interface Listener {
		public abstract void afterLogin(LoginEvent loginEvent);
		public abstract void afterLogout(LoginEvent loginEvent);
		public abstract void beforeLogin(AbstractLogin myLogin) throws LogInOutException;
		public abstract void beforeLogout(AbstractLogin myLogin) throws LogInOutException;
	}
}
