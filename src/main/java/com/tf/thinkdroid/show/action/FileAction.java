/*
 * Base for file actions that gives them a Uri for the document being worked on.
 */
package com.tf.thinkdroid.show.action;

import android.net.Uri;

import com.tf.thinkdroid.show.ShowActivity;

import java.io.File;

public abstract class FileAction extends ShowAction {

	protected FileAction(ShowActivity activity, int actionCode) {
		super(activity, actionCode);
	}

	protected Uri getWorkingFileData(ShowActivity activity) {
		final String filePath = activity.getCore().getFilePath();
		final File workingFile = new File(filePath);
		final Uri uri;
		// Uses the core's file path when that file exists; otherwise it returns the launching
		// intent's data Uri, which may be null.
		if (workingFile.exists()) {
			uri = Uri.fromFile(workingFile);
		} else {
			// Falls back to the data of the launching intent.
			uri = activity.getIntent().getData();
		}
		return uri;
	}

}
