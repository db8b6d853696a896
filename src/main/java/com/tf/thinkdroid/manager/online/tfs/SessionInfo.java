package com.tf.thinkdroid.manager.online.tfs;

/** This class has online connection information with TFS server. */
public final class SessionInfo 
{
	String smbIndex;		// smb_index

	String smbKey;		// smb_key

	String domain; 		// smb_domain

	String uid;

	String vkey;

	String connid;     // smb_conn
	
	boolean ssl;
	
	long refreshInterval;
}
