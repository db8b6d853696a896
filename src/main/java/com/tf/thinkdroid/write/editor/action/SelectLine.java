/*
 * Replaces the selection with the display line that holds the selection's mark.
 */
package com.tf.thinkdroid.write.editor.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.write.model.Range;

public class SelectLine extends WriteEditorAction {

	public SelectLine(WriteEditorActivity activity, int actionID) {
		super(activity, actionID);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		Range current = getActivity().getDocument().getSelection().current();
		if (current != null) {
			// The root view computes the line from the laid-out text; when it returns null, the
			// selection is left unchanged.
			Range range = getActivity().getRootView().getLine(current.getStory(), current.getMark(), current.getMarkBias());
			if (range != null) {
				getActivity().getDocument().getSelection().addRange(range, true);
			}
		}		
	}
}
