/*
 * Static wrappers over android.util.Log; debug and info messages use the tag SHOW.
 */
package com.tf.thinkdroid.show;

import android.util.Log;

final public class ShowLogger {

	public static void d(String message) {
		Log.d("SHOW", message);
	}

	public static void e(String message, Throwable throwable) {
		Log.e(message, message, throwable);
	}

	public static void i(String message) {
		Log.i("SHOW", message);
	}
}
