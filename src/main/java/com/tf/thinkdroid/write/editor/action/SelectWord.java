/*
 * Replaces the selection with the word range the document computes around it.
 */
package com.tf.thinkdroid.write.editor.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.write.model.Range;

public class SelectWord extends WriteEditorAction {

	public SelectWord(WriteEditorActivity activity, int actionID) {
		super(activity, actionID);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		Range range = getActivity().getDocument().getWordRange(getActivity().getDocument().getSelection().current());
		// A null word range leaves the selection unchanged.
		if (range != null) {
			getActivity().getDocument().getSelection().addRange(range, true);
		}
	}
}
