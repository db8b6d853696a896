package com.tf.thinkdroid.write.editor.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.write.model.BadLocationException;
import com.tf.write.model.Document;
import com.tf.write.model.Position;
import com.tf.write.model.Range;
import com.tf.write.model.Story;
import com.tf.write.model.XML;
import com.tf.write.model.properties.RunProperties;

/** Base class for font actions */
public class AbstractFont extends WriteEditorAction {

	/**
	 * Key under which the RunProperties to apply travels in the action extras.
	 */
	public static final String EXTRA_RPR = "write.action.font.rpr";
	
	public AbstractFont(WriteEditorActivity activity, int id) {
		super(activity, id);
	}

	public static void setExtraRunProperties(TFAction.Extras extras, RunProperties rpr) {
		extras.put(EXTRA_RPR, rpr);
	}
	
	public static RunProperties getExtraRunProperties(TFAction.Extras extras) {
		// Null extras give null, which makes doIt do nothing.
		return (extras != null) ?  (RunProperties)extras.get(EXTRA_RPR) : null;	
	}
	
	/**
	 * Get target range to apply font action.
	 * 
	 * Without a selection, the font is applied to the whole word around the caret.
	 * 
	 * @param doc The Document
	 * @param caretRange Caret position
	 * @return Target range to apply the font. If the caret position is not valid, returns null
	 */
	private Range getTargetRange(Document doc, Range caretRange) {
		// Only reached when there is no selection, so the mark is the caret offset.
		int caretPos = caretRange.getMark();
		int caretStory = caretRange.getStory();
		
		Story story = doc.getStory(caretStory);
 		try {
			 Story.Element leaf = story.getLeafElement(caretPos);
			 Story.Element p = leaf.getParentElementByTag(XML.Tag.w_p);
			 
			 int pStart = p.getStartOffset();
			 int pEnd = p.getEndOffset();		 
			 String paraText = story.getText(pStart, pEnd - pStart);
			
			 // Covers just the one character at the caret, [caretPos, caretPos+1).
			 if (!caretRange.isSelection() && ((pEnd - 1) == caretPos)) {
				 // caret right before the paragraph end
				 return new Range(caretStory, caretPos, Position.Bias.Forward, caretPos+1, Position.Bias.Forward);
			 } else if (caretPos == pStart) {
				// No character before the caret, so there is no word to take; the caller then
				// changes only the input run properties.
				return null;
			 } else {
				 char text;
				 if (caretPos > pStart) {
					 text = paraText.charAt(caretPos - pStart - 1);
					 // "<= ' '" also treats control characters as word breaks, not just Unicode
					 // whitespace.
					 if (Character.isWhitespace(text) || text <= ' ') {
						 // caret should not be after whitespace
						 return null;
					 }
				 }
				 
				 text = paraText.charAt(caretPos - pStart);
				 if (Character.isWhitespace(text) || text <= ' ') {
					 // caret should not be before whitespace
					 return null;
				 }
			 }
			 
			 // Both scans start from the caret's index in the paragraph text. With text "foo bar",
			 // pStart 10 and caret 15 (index 5), s becomes 4 and e becomes 7, giving range 14..17
			 // ("bar").
			 final int si = caretPos - pStart;
			 final int ei = caretPos - pStart;
			 
			 int s = ei;
			 int e = si;
			 for (int i=si-1; i>=0; --i) {
				 char c = paraText.charAt(i);
				 if (Character.isWhitespace(c) || c <= ' ') {
					 break;
				 }
				 s = i;
			 }
			 
			 int len = paraText.length();
			 for (int i=ei; i<len; ++i) {
				 char c = paraText.charAt(i);
				 if (Character.isWhitespace(c) || c <= ' ') {
					 break;
				 }
				 e = i+1;
			 }
			 
			// s == e means no word was found, so this falls through to null.
			if (s != e) {
				 return new Range(caretStory, s+pStart, Position.Bias.Forward, e+pStart, Position.Bias.Forward);
			}
			
		} catch (BadLocationException e) {
			// The error is only printed; null makes the caller fall back to the input run
			// properties.
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Apply the font to text or current input attribute
	 */
	@Override
	protected void doIt(TFAction.Extras extras) {
		
		if (!getActivity().isEditMode()) {
			return;
		}
		
		final RunProperties rpr = getExtraRunProperties(extras);
		if (rpr == null) {
			return;
		}
		
		Document doc = getActivity().getDocument();
		Range range = doc.getSelection().current();
		
		boolean changeInputRPR = false;
		if (!range.isSelection()) {			
			Range targetRange = getTargetRange(doc, range);
			if (targetRange != null) {
				range = targetRange;
			} else {
				// No word at the caret, so only text typed next gets the font.
				changeInputRPR = true;
			}
		}

		if (changeInputRPR) {
			doc.getInputRunProperties().put(rpr);
		} else {
			doc.setCharacterAttributes(range, rpr, false);		
			
			// handle input run properties
			doc.getInputRunProperties().put(rpr);
	
			// Toolbars are refreshed only when document text was changed.
			getActivity().getRootView().updateToolbars();
		}
	}
}
