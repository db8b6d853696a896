package com.tf.thinkdroid.show.action;

import com.tf.thinkdroid.show.ShowActivity;

/**
 * Action that defines how to toggle full screen mode.
 */
public class SwitchScreenModeAction extends ShowAction {

	public SwitchScreenModeAction(ShowActivity activity, int actionId) {
		super(activity, actionId);
	}

	@Override
	protected boolean perform(Extras extras) {
    	// Returns false, so the document is not marked modified nor the active slide redrawn.
    	getActivity().toggleFullScreenMode();
    	return false;
    }
}
