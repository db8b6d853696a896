package com.tf.thinkdroid.common.util;

import android.content.Context;
import android.widget.Toast;

import com.tf.thinkdroid.samsung.R;

import java.io.File;

/**
 * Stand-in for the app's update check: the update server is unknown, so the check always answers
 * that the installed version is up to date, and no update is ever downloaded.
 */
public class Updater {

	/** Folder under the cache directory where downloaded updates would be kept. */
	private static final String UPDATE_DIR = "update";

	private Updater() {
	}

	public static void update(Context context) {
		Toast.makeText(context, R.string.updater_uptodate, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Removes downloaded update packages.
	 */
	public static void clear(Context context) {
		File dir = new File(context.getCacheDir(), UPDATE_DIR);
		File[] files = dir.listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				files[i].delete();
			}
		}
		dir.delete();
	}
}
