/*
 * Builds the activation-screen intent and checks whether a file named "license" exists in the
 * app's private files directory.
 */
package com.tf.thinkdroid.common.util;

import android.content.Context;
import android.content.Intent;

public class ActivationUtils {
	public static Intent createIntent() {
		return IntentUtils.createForActivationScreen();
	}
	
	public static boolean isLicenseFileExist(Context context) {
		return context.getFileStreamPath(FILE_NAME).exists();
	}
	
	private static final String FILE_NAME = "license";
}
