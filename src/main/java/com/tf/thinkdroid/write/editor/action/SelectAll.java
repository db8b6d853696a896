/*
 * Selects the whole story that holds the current selection, or the main story when there is none.
 * The range runs from offset 0 to the story length, with the end biased backward.
 */
package com.tf.thinkdroid.write.editor.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.write.model.Position;
import com.tf.write.model.Range;

public class SelectAll extends WriteEditorAction {

	public SelectAll(WriteEditorActivity activity, int actionID) {
		super(activity, actionID);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		Range current = getActivity().getDocument().getSelection().current();
		int story = getActivity().getDocument().getMainStory();
		if (current != null) {
			story = current.getStory();
		}
		Range range = new Range(story, 0, Position.Bias.Forward, 
				getActivity().getDocument().getStory(story).getLength(), Position.Bias.Backward);
		getActivity().getDocument().getSelection().addRange(range, true);
	}
}
