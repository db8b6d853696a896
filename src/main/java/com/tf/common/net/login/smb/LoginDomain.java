package com.tf.common.net.login.smb;

/**
 * One domain of the online storage service a user may log in to: the user and domain ids, the
 * domain's name, its service url and its sync url (which may be null).
 */
public class LoginDomain {

	public int uid;
	public int did;
	public String name;
	public String url;
	public String syncURL;

	public LoginDomain(int uid, int did, String name, String url, String syncURL) {
		this.uid = uid;
		this.did = did;
		this.name = name;
		this.url = url;
		this.syncURL = syncURL;
	}

	public int getUID() {
		return uid;
	}

	public int getDID() {
		return did;
	}

	public String getName() {
		return name;
	}

	public String getURL() {
		return url;
	}

	public String getSyncURL() {
		return syncURL;
	}
}
