/*
 * Shows an alignment dialog for the paragraph at the selection start, pre-selected with that
 * paragraph's current alignment. The chosen alignment is applied to the paragraphs of the current
 * selection. The dialog uses bit flags 1, 2, 4 and 8, while the paragraph model uses the values 0
 * to 3. The two mappings in doIt and in the listener convert between them.
 */
package com.tf.thinkdroid.write.editor.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.widget.AlignDialog;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.write.model.Document;
import com.tf.write.model.Range;
import com.tf.write.model.Story;
import com.tf.write.model.XML;
import com.tf.write.model.properties.ParagraphProperties;
import com.tf.write.model.properties.ParagraphPropertiesResolver;

public class Align extends WriteEditorAction {
	
	private AlignDialog mDialog;

	public Align(WriteEditorActivity wrivew, int id) {
		super(wrivew, id);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		if (mDialog == null) {
			// The dialog and its listener are built on the first call only and reused after that.
			// Later calls just refresh the pre-selection and show the dialog.
			mDialog = AlignDialog.create(getActivity(), 1, 1);
			mDialog.setOnAlignChangeListener(new AlignDialog.OnAlignChangeListener() {
				@Override
				public void onAlignChange(int align) {
					ParagraphProperties ppr = new ParagraphProperties();
					// Dialog flag 2 maps to paragraph align 1, flag 4 to 2 and flag 8 to 3;
					// anything else maps to 0. For example, a paragraph with align 2 pre-selects
					// flag 4, and picking it again sets align 2.
					if ((align & 2) != 0) {
						ppr.setAlign(1);
					} else if ((align & 4) != 0) {
						ppr.setAlign(2);
					} else if ((align & 8) != 0) {
						ppr.setAlign(3);
					} else {
						ppr.setAlign(0);							
					}
					Document doc = getActivity().getDocument();
					doc.setParagraphAttributes(doc.getSelection().current(), ppr, false);
					getActivity().ensureVisibility(getActivity().getDocument().getSelection().current());
				}
			});
		}
		Document doc = getActivity().getDocument();
		Range range = doc.getSelection().current();
		Story story = doc.getStory(range.getStory());
		Story.Element leaf = story.getLeafElement(range.getStartOffset());
		Story.Element p = leaf.getParentElementByTag(XML.Tag.w_p);
		// This reverses the mapping in the listener: align 1, 2 and 3 select flags 2, 4 and 8, and
		// any other value selects flag 1.
		int align = ParagraphPropertiesResolver.getAlign(p);
		if (align == 1) {
			mDialog.setAlign(2);
		} else if (align == 2) {
			mDialog.setAlign(4);
		} else if (align == 3) {
			mDialog.setAlign(8);
		} else {
			mDialog.setAlign(1);
		}
		
		mDialog.show();
	}
}
