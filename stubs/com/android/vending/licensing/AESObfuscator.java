/*
 * Stand-in for the store licensing library's obfuscator (there is no licence server here). It
 * only keeps what it is given; the stand-in Policy never stores a licence response.
 */
package com.android.vending.licensing;

public class AESObfuscator {

	private final byte[] salt;
	private final String applicationId;
	private final String deviceId;

	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
		this.salt = salt;
		this.applicationId = applicationId;
		this.deviceId = deviceId;
	}
}
