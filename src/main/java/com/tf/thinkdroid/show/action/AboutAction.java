/*
 * Builds the intent that opens the about screen, filling it with the app title from resources and
 * the version name that IntentUtils reads from the activity.
 */
package com.tf.thinkdroid.show.action;

import android.content.Intent;

import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.show.ShowActivity;

public class AboutAction extends ShowAction {

	public AboutAction(ShowActivity activity, int actionCode) {
		super(activity, actionCode);
	}

	@Override
	protected Intent getInvokingIntent() {
		final ShowActivity activity = getActivity();
		final String title = activity.getString(R.string.show_title_app);
		final String version = IntentUtils.getAppVersionName(activity);
		return IntentUtils.createForAboutScreen(title, version);
	}

}
