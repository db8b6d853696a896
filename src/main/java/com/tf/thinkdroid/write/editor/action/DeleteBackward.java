/*
 * Deletes backward: with a selection it removes the selection, and with a plain caret it removes
 * the character before the caret. The document's getRemovableRange decides what can actually be
 * removed. Only a non-empty result is deleted, after which the caret collapses to its start, the
 * input connection is told the content changed, and the view scrolls to the caret.
 */
package com.tf.thinkdroid.write.editor.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.thinkdroid.write.editor.WriteInputConnection;
import com.tf.write.model.BadLocationException;
import com.tf.write.model.Document;
import com.tf.write.model.Position;
import com.tf.write.model.Range;
import com.tf.write.model.Selection;
import com.tf.write.model.Story;
import com.tf.write.model.XML;

public class DeleteBackward extends WriteEditorAction {

	public DeleteBackward(WriteEditorActivity wrivew, int id) {
		super(wrivew, id);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		if (!getActivity().isEditMode()) {
			return;
		}
		Document doc = getActivity().getDocument();
		Selection sel = doc.getSelection();
		Range range = sel.current();
		// A caret at offset 0 has nothing before it, so the empty range is passed on unchanged.
		if (!range.isSelection() && range.getStartOffset() > 0) {
			Story story = doc.getStory(range.getStory());
			Story.Element leaf = story.getLeafElement(range.getStartOffset());
			Story.Element tc = leaf.getParentElementByTag(XML.Tag.w_tc);
			// At the very start of a table cell the range is not widened, so backspace there does
			// not reach into the previous cell. Elsewhere a caret at 10 becomes the range 9..10.
			if (tc == null || tc.getStartOffset() != range.getStartOffset()) {
				range = new Range(range.getStory(), range.getStartOffset() - 1, Position.Bias.Forward, range.getStartOffset(), Position.Bias.Forward);
			}
		}
		Range r = doc.getRemovableRange(range);
		// If getRemovableRange returns an empty range, nothing is removed and the caret is left
		// where it was.
		if (r.isSelection()) {
			try {
				doc.remove(r);
				range = new Range(r.getStory(), r.getStartOffset(), Position.Bias.Forward, r.getStartOffset(), Position.Bias.Forward);
				sel.addRange(range, true);
				((WriteInputConnection)getActivity().getRootView().getInputConnection()).onContentChanged();
				getActivity().ensureVisibility(range);
			} catch (BadLocationException e) {
				e.printStackTrace();

			}
		}
	
	}
}
