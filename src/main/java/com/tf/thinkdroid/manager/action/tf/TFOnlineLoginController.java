/*
 * Signs in to or out of the online service for an SmbLogin, depending on the inherited doLogin
 * flag. Sign-in resets the stored session, calls SmbSignUtil.signin, and logs in at once when
 * exactly one domain comes back. The controller registers itself as the login's listener, so
 * successful results reach afterLogin and afterLogout, while run itself fires only the started
 * events and sign-in failures. Cancellation suppresses every result event.
 */
package com.tf.thinkdroid.manager.action.tf;

import com.tf.common.net.login.AbstractLogin;
import com.tf.common.net.login.LogInOutException;
import com.tf.common.net.login.LoginEvent;
import com.tf.common.net.login.TicketException;
import com.tf.common.net.login.smb.SmbLogin;
import com.tf.common.net.login.smb.SmbSignUtil;
import com.tf.thinkdroid.manager.action.LoginController;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public final class TFOnlineLoginController extends LoginController implements AbstractLogin.Listener {
    private SmbLogin login;
    
    public TFOnlineLoginController(SmbLogin loginStruct) {
        login = loginStruct;
        loginStruct.addListener(this);
    }
    
    public final void afterLogin(LoginEvent loginEvent) {
        if (isCanceled()) {
            return;
        }
        
        // The event must carry a Boolean "success" attribute, because a missing one unboxes as
        // null and throws.
        boolean success = ((Boolean)loginEvent.getAttribute("success")).booleanValue();
        if (success)
            fireLoginFinished(loginEvent);
        else
            fireLoginFailed(loginEvent);
    }
    
    public final void afterLogout(LoginEvent loginEvent) {
        if (isCanceled()) {
            return;
        }
        
        boolean success = ((Boolean)loginEvent.getAttribute("success")).booleanValue();
        if (success)
            fireLogoutFinished(loginEvent);
        else
            fireLogoutFailed(loginEvent);
    }
    
    public final void beforeLogin$79fe02f2() throws LogInOutException {
    }
    
    public final void beforeLogout(AbstractLogin login)
            throws LogInOutException {
    }
    
    public final void run() {
        boolean success = false;
        int errCode = 0;
        
        if (doLogin) {
            fireLoginStarted(login);
            
            try {
                String user = id;
                String pwd = passwd;
                login.account = user;
                login.password = pwd;
                // The old struct and session are cleared before signing in, so a failed sign-in
                // leaves no stale session behind.
                login.loginStruct = null;
                login.loginInfo = null;
                login.loginStruct = SmbSignUtil.signin(user, pwd);
                success = login.loginStruct != null;
                if (success) {
                    // Log in directly only when a single domain is available.
                    if (login.loginStruct.domainList.size() == 1) {
                        login.domain = login.loginStruct.domainList.get(0);
                        login.login();
                    }
                }
                errCode = 0;
            } catch (Exception e) {
                e.printStackTrace();
                success = false;

                if (e instanceof TicketException) {
                    int resCode = ((TicketException) e).resCode;
                    // Response codes 1 to 4 map to error code 3. For example, resCode 2 gives 3,
                    // while resCode 5 falls through to the cause checks below.
                    if (resCode > 0 && resCode < 5) {
                        errCode = 3;
                    } else {
                        Throwable cause = e.getCause();
                        if (cause instanceof SocketException) {
                            errCode = 1;
                        } else if (cause instanceof UnknownHostException) {
                            errCode = 1;
                        } else if (cause instanceof SocketTimeoutException) {
                            errCode = 1;
                        } else {
                            errCode = 0;
                        }
                    }
                } else {
                    errCode = 0;
                }
            }
            
            // A successful sign-in fires nothing here, so the finished event can only come through
            // afterLogin. When several domains are returned, run does not call login() at all.
            if (!isCanceled() && !success) {
                LoginEvent loginEvent = new LoginEvent(login, false);
                loginEvent.setAttribute("errorCode", errCode);
                fireLoginFailed(loginEvent);
            }
        } else {
             boolean logoutSuccess = true;
             fireLogoutStarted(login);
             // Logout is requested with true every time, and its outcome is reported through
             // afterLogout.
             login.logout(logoutSuccess);
        }
    }
}
