package com.tf.thinkdroid.show.action;

import com.tf.thinkdroid.show.ShowActivity;

/**
 * Action that defines how to toggle edit mode.
 */
public class SwitchEditModeAction extends ShowAction {

	public SwitchEditModeAction(ShowActivity activity, int actionId) {
		super(activity, actionId);
	}
	
	@Override
	protected boolean perform(Extras extras) {
    	// Returns false, so toggling edit mode never marks the document modified.
    	getActivity().toggleEditMode();
    	return false;
    }
}
