/*
 * Session for a signed-in domain, adding a user name, validation key, connection ID and the
 * LoginDomain to the offline info. The domain name passed up comes from domain.getName(), so a
 * null domain makes the constructor throw NullPointerException.
 */
package com.tf.common.net.login.smb;

public class SmbSessionInfo extends SmbOfflineSessionInfo {
	public SmbSessionInfo( 
			String uid, String name, String vkey, LoginDomain domain, String connectionId ) {
		super( uid, domain.getName() );
		this.domain = domain;
		setUserName( name );
		setValidationKey( vkey );
		setConnectionID(connectionId);
	}
	
	public String getConnectionID() {
		return connectionID;
	}
	public LoginDomain getLoginDomain() {
		return domain;
	}
	public String getValidationKey() {
		return validationKey;
	}
	public void setConnectionID(String connectionID) {
		this.connectionID = connectionID;
	}
	public void setUserName( String userName ) {
		this.userName = userName;
	}
	public void setValidationKey( String validationKey ) {
		this.validationKey = validationKey;
	}
	
	protected String connectionID;
	protected String userName;
	protected String validationKey;
	protected LoginDomain domain;
}
