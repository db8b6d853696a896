/*
 * Opens the document named by the launching intent's URI. A document session is built from the URI
 * and installed on the activity; only if that succeeds is the core asked to open it with the
 * resolved file path. A RuntimeException while installing the session instead posts an error
 * dialog and finishes the activity. The action always reports no change.
 */
package com.tf.thinkdroid.show.action;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import com.tf.thinkdroid.common.app.AndroidDocumentSession;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.show.ShowActivity;

/**
 * Action that defines how to open a document file.
 */
public class OpenAction extends ShowAction {

	public OpenAction(ShowActivity activity, int actionId) {
		super(activity, actionId);
	}

	@Override
	protected boolean perform(Extras extras) {
		final ShowActivity activity = getActivity();
		final ContentResolver resolver = activity.getContentResolver();
		Uri data = activity.getIntent().getData();
		
		AndroidDocumentSession session = new AndroidDocumentSession(data.toString(), resolver);
		boolean allowed = true;
		try {
		    activity.setDocumentSession(session);
		} catch (RuntimeException e) {
		    allowed = false;
		}
		if (allowed) {
		    String path = IntentUtils.getFilePath(resolver, data);
		    activity.getCore().open(session, path);
		} else {
		    // The dialog start is posted to the handler, so it runs after finish below has been
		    // called.
		    activity.getHandler().post(new Runnable() {
                
                @Override
                public void run() {
                    Intent intent = IntentUtils.createForErrorDialog(
                            activity.getString(R.string.show_title_app),
                            null,
                            null
                            );
                    activity.startActivity(intent);
                }
            });
            activity.finish();
		}
		return false;
	}
}
