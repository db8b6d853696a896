/*
 * Holds the uid, did and connection ID from a domain login reply; only connectionID has a getter.
 */
package com.tf.common.net.login.smb;

public class SmbDomainLoginDataStruct {
	private String uid;
	private String did;
	private String connectionID;
	
	public SmbDomainLoginDataStruct(String uid, String did, String connectionID ) {
		this.uid = uid;
		this.did = did;
		this.connectionID = connectionID;
	}
	public String getConnectionID() {
		return connectionID;
	}	
}
