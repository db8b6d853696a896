package com.tf.thinkdroid.manager.registration;

/**
 * Stand-in for the client of the maker's activation server, which can't be had. It always refuses
 * with a server error, so no serial key is ever issued. Failures are told through the exception
 * message: "-10" is a network error, "9" invalid hardware, anything else a server error.
 */
public class Registrator {

	public static final String SERVER_ERROR = "-1";

	private Registrator() {
	}

	public static String registerAndGetSerialKey(String brand, String model, String board,
			String version, String hwidType, String hwid) throws Exception {
		throw new Exception(SERVER_ERROR);
	}
}
