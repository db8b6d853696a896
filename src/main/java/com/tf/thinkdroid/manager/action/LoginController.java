/*
 * Holds the credentials and the login-or-logout choice that a subclass's run() acts on, and relays
 * login and logout progress to registered listeners. Callers set id, password and doLogin, then
 * run the controller. A subclass reports each stage by calling the matching fire method, which
 * calls every listener in the order it was added.
 */
package com.tf.thinkdroid.manager.action;

import com.tf.common.net.login.AbstractLogin;
import com.tf.common.net.login.LoginEvent;

import java.util.Vector;

public class LoginController implements Runnable {
    /**
     * Only cancel() sets this, and nothing here resets it. Subclasses read it through isCanceled()
     * to drop results that arrive later.
     */
    protected boolean canceled;
    /**
     * When run() executes, true selects login and false selects logout. It starts out false.
     */
    protected boolean doLogin;
    protected String id;
    protected String passwd;
    /**
     * Each fire method passes its argument unchanged to every listener.
     */
    protected Vector<LoginListener> listeners;

    public static interface LoginListener {
        public void loginStarted(AbstractLogin login);
        public void loginFinished(LoginEvent e);
        public void loginFailed(LoginEvent e);
        public void logoutStarted(AbstractLogin login);
        public void logoutFinished(LoginEvent e);
        public void logoutFailed(LoginEvent e);
    }

    public LoginController() {
        listeners = new Vector<LoginController.LoginListener>();
    }

    public void addLoginListener(LoginListener l) {
        listeners.add(l);
    }

    public void cancel() {
        canceled = true;
    }

    public void fireLoginFailed(LoginEvent e) {
        for (LoginListener l : listeners)
            l.loginFailed(e);
    }

    public void fireLoginFinished(LoginEvent e) {
        for (LoginListener l : listeners)
            l.loginFinished(e);
    }

    public void fireLoginStarted(AbstractLogin login) {
        for (LoginListener l : listeners)
            l.loginStarted(login);
    }

    public void fireLogoutFailed(LoginEvent e) {
        for (LoginListener l : listeners)
            l.logoutFailed(e);
    }

    public void fireLogoutFinished(LoginEvent e) {
        for (LoginListener l : listeners)
            l.logoutFinished(e);
    }

    public void fireLogoutStarted(AbstractLogin login) {
        for (LoginListener l : listeners)
            l.logoutStarted(login);
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void run() {
    }

    public void setDologin(boolean doLogin) {
        this.doLogin = doLogin;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPassword(String passwd) {
        this.passwd = passwd;
    }

}
