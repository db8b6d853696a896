package com.tf.show;

/**
 * The logger of the presentation engine. It hands the messages on to the app's
 * {@link com.tf.thinkdroid.show.ShowLogger}.
 */
public final class ShowLogger {

	private ShowLogger() {
	}

	public static void warning(Throwable t) {
		com.tf.thinkdroid.show.ShowLogger.e(String.valueOf(t), t);
	}

	public static void warning(String message) {
		com.tf.thinkdroid.show.ShowLogger.e(message, null);
	}

	public static void warning(String message, String detail) {
		com.tf.thinkdroid.show.ShowLogger.e(message + ": " + detail, null);
	}

	public static void info(String message) {
		com.tf.thinkdroid.show.ShowLogger.i(message);
	}
}
