/*
 * Logs in over SMB in two stages. doIdLogin calls SmbSignUtil.signin to get a key and a domain
 * list into loginStruct. loginImpl, run through login(), then signs into the chosen domain with
 * that key and stores the resulting session in loginInfo, whose presence alone decides isLoggedIn.
 * When exactly one domain comes back, doIdLogin picks it and logs in at once; otherwise the caller
 * must call setDomain and then login. Logout that keeps the connection runs logoutImpl, which ends
 * the domain session and clears both fields.
 */
package com.tf.common.net.login.smb;

import com.tf.common.net.login.AbstractLogin;
import com.tf.common.net.login.LoginEvent;
import com.tf.common.net.login.TicketException;

import java.io.IOException;

public class SmbLogin extends AbstractLogin {
	public SmbSessionInfo loginInfo;
	public SmbLoginDataStructure loginStruct;
	public LoginDomain domain;
	
	public SmbLogin(String loginServer) {
		super(loginServer);
	}
	
	/**
	 * 세션정보를 리셋한다. 
	 *
	 */
	public void disposeSession() {
		// Runs when either field is set; domainLogout runs only for a session. Both fields
		// are cleared even if that call throws IOException.
		if(loginInfo != null || loginStruct != null) {
            try {
                if(loginInfo != null)
                    SmbSignUtil.domainLogout(loginInfo);
            } catch (IOException e) {
                e.printStackTrace();
            }
            loginInfo = null;
			loginStruct = null;
		}
	}
	
	public boolean doIdLogin(String name, String password) throws Exception {
		setAccount(name);
		setPassword(password);
		// Cleared before signin so that, if signin throws, no structure or session from an earlier
		// login remains.
		loginStruct = null;
		loginInfo = null;
		
		loginStruct = SmbSignUtil.signin(name, password);
		
		boolean result = true;

		result = loginStruct != null && loginStruct.getLoginDomainList() != null;

		// 도메인이 하나이면 바로 로그인 실행 
		if(result && loginStruct.getLoginDomainList().size()==1) {
			setDomain(loginStruct.getLoginDomainList().get(0));
			login();
		}
		// True means signin returned a structure with a domain, not that login succeeded;
		// isLoggedIn tells that.
		return result;
	}

	public LoginDomain getDomain() {
		return domain;
	}

	public SmbSessionInfo getLoginInfo() {
		return loginInfo;
	}

	public SmbLoginDataStructure getLoginStruct() {
		return loginStruct;
	}
	
	@Override
	public boolean isLoggedIn() {
		return loginInfo != null;
	}

	@Override
	protected LoginEvent loginImpl() {
		loginInfo = null;

		String account = getAccount();
		// Requires a successful doIdLogin first; with loginStruct still null this throws
		// NullPointerException.
		String key = getLoginStruct().getKey();
		LoginDomain dom = getDomain();
			
		int resCode = -1;
		try {
			
			loginInfo = SmbSignUtil.domainSignin(account, key, dom);	
		} catch(TicketException e) {
			
			e.printStackTrace();
			resCode = e.getResCode();			
		} 
		boolean isLogin = loginInfo != null;
		LoginEvent ev = new LoginEvent(this,isLogin);
		if(!isLogin) {
			// Holds the TicketException result code, or -1 when domainSignin returned null without
			// throwing.
			ev.setAttribute("FAIL_RESULT", new Integer(resCode));		
		}
		return ev;
	}

	@Override
	protected LoginEvent logoutImpl() {
		disposeSession();
		return new LoginEvent(this, true);
	}

	public void setDomain(LoginDomain domain) {
		this.domain = domain;
	}
}
