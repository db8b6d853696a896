package com.tf.common.net.login;

/**
 * 패스워드를 MD5알고리즘으로 해쉬하고 BASE64로 인코딩합니다.
 */
public class MD5HashAlgo implements IPasswordHashAlgorithm {

	/**
	 * 암호를 해쉬합니다.
	 */
	public String hashNBase64(String password) {
		throw new InternalError("Badly shrinked");
	}
}
