/*
 * Scrolls the document container down by one page with ScrollView.pageScroll, then calls
 * restartTimeOut on the activity.
 */
package com.tf.thinkdroid.write.viewer.action;

import android.widget.ScrollView;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.WriteActivity;

public class GotoNext extends WriteAction {
	
	public GotoNext(WriteActivity activity, int id) {
		super(activity, id);
	}
	
	protected void doIt(TFAction.Extras extras) {
		getActivity().getContainerView().pageScroll(ScrollView.FOCUS_DOWN);
		getActivity().restartTimeOut();
	}

}
