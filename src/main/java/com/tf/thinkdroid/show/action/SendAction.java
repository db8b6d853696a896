/*
 * Builds a chooser for sending the working file: the name resolved from the working file's URI
 * goes to the mail-sender intent helper, and the resulting intent is wrapped in a chooser titled
 * with the send label.
 */
package com.tf.thinkdroid.show.action;

import android.content.Intent;
import android.net.Uri;

import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.show.ShowActivity;

/**
 * Action that defines how to send this document file to external destination.
 */
public class SendAction extends FileAction {

	public SendAction(ShowActivity activity, int actionId) {
		super(activity, actionId);
	}

	@Override
	protected Intent getInvokingIntent() {
		final ShowActivity activity = getActivity();
		Uri data = getWorkingFileData(activity);
		final String file = IntentUtils.getFileName(activity.getContentResolver(), data);
		Intent intent = null;
		try {
			intent = IntentUtils.createForMailSender(activity, file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Intent.createChooser(intent, activity.getString(R.string.show_label_send));
	}
}
