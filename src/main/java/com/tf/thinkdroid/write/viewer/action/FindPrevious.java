/*
 * Moves the focus to the previous search match while the selection is locked, then reports the new
 * position through done.
 */
package com.tf.thinkdroid.write.viewer.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.widget.FinderView;
import com.tf.thinkdroid.write.WriteActivity;
import com.tf.write.model.Selection;

public class FindPrevious extends AbstractFind implements FinderView.OnPreviousListener {
	
	public FindPrevious(WriteActivity activity, int id) {
		super(activity, id);
	}
	
	protected void doIt(TFAction.Extras extras) {
		Selection selection = getActivity().getDocument().getSelection();
		try {
			selection.lock();
			selection.focusPrevious();
			// With a null keyword, done shows an empty message when there are no matches.
			done(null);
		}
		finally {
			selection.unlock();
		}
	}

	/**
	 * The finder view's previous button runs this action with no extras.
	 */
	public void onPrevious() {
		action(null);
	}

}
