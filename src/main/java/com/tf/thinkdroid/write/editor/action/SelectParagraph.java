/*
 * Selects the whole paragraph that holds the start of the current selection.
 */
package com.tf.thinkdroid.write.editor.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.write.model.Position;
import com.tf.write.model.Range;
import com.tf.write.model.Story;
import com.tf.write.model.XML;

public class SelectParagraph extends WriteEditorAction {

	public SelectParagraph(WriteEditorActivity activity, int actionID) {
		super(activity, actionID);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		// With no selection, the first paragraph of the main story is used.
		int offset = 0;
		Range current = getActivity().getDocument().getSelection().current();
		int story = getActivity().getDocument().getMainStory();
		if (current != null) {
			offset = current.getStartOffset();
			story = current.getStory();
		}
		Story.Element leaf = getActivity().getDocument().getStory(story).getLeafElement(offset);
		// Walks up from the leaf element at the offset to its enclosing paragraph element, whose
		// start and end offsets bound the new selection.
		Story.Element paragraph = leaf.getParentElementByTag(XML.Tag.w_p);
		Range range = new Range(story, paragraph.getStartOffset(), Position.Bias.Forward, paragraph.getEndOffset(), Position.Bias.Backward);
		getActivity().getDocument().getSelection().addRange(range, true);
	}
}
