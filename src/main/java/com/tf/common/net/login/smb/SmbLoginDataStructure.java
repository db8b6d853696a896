package com.tf.common.net.login.smb;

import java.util.List;

/**
 * What a sign-in answers: the session key and the domains the user may enter (null when the
 * reply listed none).
 */
public class SmbLoginDataStructure {

	public String vkey;
	public List<LoginDomain> domainList;

	public SmbLoginDataStructure(String vkey, List<LoginDomain> domainList) {
		this.vkey = vkey;
		this.domainList = domainList;
	}

	public String getKey() {
		return vkey;
	}

	public List<LoginDomain> getLoginDomainList() {
		return domainList;
	}
}
