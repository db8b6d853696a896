package com.tf.base;

/**
 * The application's debug switch and debug output.
 * The switch is off unless the system property "tf.debug" is "true".
 */
public class Debug {

	private static final boolean DEBUG = Boolean.getBoolean("tf.debug");

	public static boolean isDebug() {
		return DEBUG;
	}

	public static void println(String message) {
		System.out.println(message);
	}

	public static void println(String tag, String message) {
		System.out.println(tag + ": " + message);
	}
}
