/*
 * Logs in to the server through Requester and keeps the session alive with a Timer that refreshes
 * the connection at the interval the server reports. loginImpl and logoutImpl turn the outcome
 * into a LoginEvent for AbstractLogin.
 */
package com.tf.thinkdroid.manager.online.tfs;

import com.tf.common.net.login.AbstractLogin;
import com.tf.common.net.login.LoginEvent;
import com.tf.thinkdroid.manager.online.OnlineException;

import java.util.Timer;
import java.util.TimerTask;

public final class TFServerLogin extends AbstractLogin {
  public Requester requester;
  public boolean loggedIn;
  private Timer refreshScheduler;

  public TFServerLogin(String account, String password) {
    super(account);
    
    requester = new Requester(account, password);
  }
  
  public final boolean isLoggedIn() {
    return loggedIn;
  }

  protected final LoginEvent loginImpl() {
    boolean bSuccess = false;
    
    try {
			bSuccess = requester.login(account, password);
			
			long interval = requester.sessionInfo.refreshInterval;
			bSuccess = requester.loginConnection();
			// An interval of zero or less schedules no refresh. Any earlier timer is cancelled
			// first, so only one runs; the interval is in milliseconds, as Timer uses.
			if(interval > 0) {
				if(refreshScheduler != null) {
					refreshScheduler.cancel();
				}
				refreshScheduler = new Timer();
				refreshScheduler.scheduleAtFixedRate(new TimerTask() {
					public void run() {
						try {
							// A failed refresh is only printed and the timer keeps running.
							requester.refreshConnection();
						} catch (OnlineException ex) {
							ex.printStackTrace();
						}
					}
				}, interval, interval);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    
    // A failure carries errorCode 3 in the event. An exception thrown before loginConnection
    // returns leaves bSuccess false.
    int errorCode = (bSuccess) ? 0 : 3;    
    loggedIn = bSuccess;
    
    LoginEvent le = new LoginEvent(this, bSuccess);
    if (!bSuccess) {
      le.setAttribute("errorCode", errorCode);
    }
    return le;
  }
  
  protected final LoginEvent logoutImpl() {
    boolean bSuccess = false;
    try {
			requester.logoutConnection();
			bSuccess = true;
			if(refreshScheduler != null) {
				refreshScheduler.cancel();
				refreshScheduler = null;
			}
		} catch (OnlineException e) {
			e.printStackTrace();
		}
    // loggedIn is cleared only when logoutConnection did not throw.
    loggedIn = loggedIn && !bSuccess;
    return new LoginEvent(this, true);
  }
}
