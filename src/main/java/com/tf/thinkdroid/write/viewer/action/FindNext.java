/*
 * Moves the focus to the next search match while the selection is locked, then reports the new
 * position through done.
 */
package com.tf.thinkdroid.write.viewer.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.widget.FinderView;
import com.tf.thinkdroid.write.WriteActivity;
import com.tf.write.model.Selection;

public class FindNext extends AbstractFind implements FinderView.OnNextListener {
	
	public FindNext(WriteActivity activity, int id) {
		super(activity, id);
	}
	
	protected void doIt(TFAction.Extras extras) {
		Selection selection = getActivity().getDocument().getSelection();
		try {
			selection.lock();
			selection.focusNext();
			// With a null keyword, done shows an empty message when there are no matches.
			done(null);
		}
		finally {
			selection.unlock();
		}
	}

	/**
	 * The finder view's next button runs this action with no extras.
	 */
	public void onNext() {
		action(null);
	}

}
