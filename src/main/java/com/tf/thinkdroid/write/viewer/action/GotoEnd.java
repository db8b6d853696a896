/*
 * Scrolls the document container to its very bottom with ScrollView.fullScroll, then calls
 * restartTimeOut on the activity.
 */
package com.tf.thinkdroid.write.viewer.action;

import android.widget.ScrollView;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.WriteActivity;

public class GotoEnd extends WriteAction {

	public GotoEnd(WriteActivity activity, int id) {
		super(activity, id);
	}

	protected void doIt(TFAction.Extras extras) {
		getActivity().getContainerView().fullScroll(ScrollView.FOCUS_DOWN);
		getActivity().restartTimeOut();
	}

}
