/*
 * Opens a properties viewer for the working file, passing its URI from getWorkingFileData and the
 * display name resolved for that URI through the content resolver.
 */
package com.tf.thinkdroid.show.action;

import android.content.Intent;
import android.net.Uri;

import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.show.ShowActivity;

/**
 * Action that defines how to view document properties.
 */
public class PropertiesAction extends FileAction {

	public PropertiesAction(ShowActivity activity, int actionId) {
		super(activity, actionId);
	}

	@Override
	protected Intent getInvokingIntent() {
	    ShowActivity activity = getActivity();
	    final Uri data = getWorkingFileData(activity);
		return IntentUtils.createForPropertiesViewer(data, IntentUtils.getFileName(activity.getContentResolver(), data));
	}
}
