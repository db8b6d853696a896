/*
 * Checks a host name by passing each call unchanged to HttpsURLConnection's default hostname
 * verifier.
 */
package com.tf.thinkdroid.manager.online.tfs.certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TFSHostnameVerifier implements HostnameVerifier {

	@Override
	public final boolean verify(String hostname, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}

}
