/*
 * Account info holding a user ID and a domain name, set through the constructor or setters. It has
 * no getters, so subclasses read the protected fields directly.
 */
package com.tf.common.net.login.smb;

import com.tf.common.net.login.IAccountInfo;

public class SmbOfflineSessionInfo implements IAccountInfo {
	public SmbOfflineSessionInfo( String uid, String domainName ) {
		super();
		setUserID( uid );
		setDomainName( domainName );
	}
	
	public void setDomainName( String domainName ) {
		this.domainName = domainName;
	}
	public void setUserID( String userID ) {
		this.userID = userID;
	}
	protected String userID;
	protected String domainName;
}
