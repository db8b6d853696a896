/*
 * Drives an AbstractLogin from a background run and forwards its before and after callbacks to
 * this controller's listeners. The constructor registers the controller on the login object. run()
 * then either logs in with the stored id and password or logs out, depending on doLogin.
 */
package com.tf.thinkdroid.manager.action.google;

import com.tf.common.net.login.AbstractLogin;
import com.tf.common.net.login.LogInOutException;
import com.tf.common.net.login.LoginEvent;
import com.tf.thinkdroid.manager.action.LoginController;

public class GoogleLoginController extends LoginController implements AbstractLogin.Listener {
    private AbstractLogin login;

    public GoogleLoginController(AbstractLogin login) {
        super();
        this.login = login;
        login.addListener(this);
    }

    /**
     * After cancel(), results are dropped silently; otherwise wasSuccess() picks the finished or
     * failed callback. afterLogout follows the same rule.
     */
    public void afterLogin(LoginEvent event) {
        if (isCanceled()) {
            return;
        }
        if (event.wasSuccess()) {
            fireLoginFinished(event);
        } else {
            fireLoginFailed(event);
        }
    }

    public void afterLogout(LoginEvent event) {
        if (isCanceled()) {
            return;
        }
        if (event.wasSuccess()) {
            fireLogoutFinished(event);
        } else {
            fireLogoutFailed(event);
        }
    }

    /**
     * This reports the controller's own login object rather than the argument, while beforeLogout
     * passes its argument on.
     */
    public void beforeLogin(AbstractLogin login) throws LogInOutException {
        fireLoginStarted(this.login);
    }

    public void beforeLogout(AbstractLogin login) throws LogInOutException {
        fireLogoutStarted(login);
    }

    public void run() {

        if (doLogin) {
            login.setAccount(id);
            login.setPassword(passwd);
            login.login();
        } else {
            login.logout(true);
        }
    }
}
