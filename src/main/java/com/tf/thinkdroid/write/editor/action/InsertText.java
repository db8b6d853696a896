/*
 * Inserts a string at the current selection, replacing the part of it the document reports as
 * removable. Callers pass the string and, optionally, a run-properties pool index in the extras;
 * the static helpers read and write that index under a private key. After the replace, the caret
 * moves to just past the inserted text, the input connection is told the content changed, and
 * scrolling to the caret is posted to the handler.
 */
package com.tf.thinkdroid.write.editor.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.thinkdroid.write.editor.WriteInputConnection;
import com.tf.write.constant.IDelimiterSymbols;
import com.tf.write.model.BadLocationException;
import com.tf.write.model.Document;
import com.tf.write.model.Position;
import com.tf.write.model.Range;
import com.tf.write.model.Selection;
import com.tf.write.model.properties.RunProperties;

/**
 * Action that insert a string
 * 
 */
public class InsertText extends WriteEditorAction {
	/**
	 * Extras key for the properties pool index; being private, it is reached through the two
	 * static helpers.
	 */
	private static final String WRITE_ACTION_INSERT_TEXT_PROPERTIES = "write.action.insert_text.properties";

	/**
	 * Returns null both for null extras and when no index was set; either case makes doIt build
	 * properties from the current input run properties.
	 */
	public static Integer getExtraProperties(final TFAction.Extras extras) {
		return extras != null ? (Integer)extras.get(
				WRITE_ACTION_INSERT_TEXT_PROPERTIES) : null;
	}

	/**
	 * Unlike the getter, this needs non-null extras.
	 */
	public static void setExtraProperties(final TFAction.Extras extras, int index) {
		extras.put(WRITE_ACTION_INSERT_TEXT_PROPERTIES, index);
	}

	public InsertText(WriteEditorActivity mainActivity, int id) {
		super(mainActivity, id);
	}

	@Override
	protected void doIt(final TFAction.Extras extras) {
		// can't edit in readonly mode.
		if (!getActivity().isEditMode())
			return;

		String value = getExtraString(extras);
		if (value == null || value.length() <= 0)
			return;

		Document doc = getActivity().getDocument();
		Selection sel = doc.getSelection();
		Range rng = sel.current();
		// The replace targets this range rather than the raw selection, and its start offset also
		// decides where the caret lands afterwards.
		Range removable = doc.getRemovableRange(rng);

		try {
			// insert
			Integer index = getExtraProperties(extras);
			if (index == null) {
				// get current input run properties & modify
				RunProperties runProps =
						(RunProperties) doc.getInputRunProperties().clone();
				// run type 3: tab, 0: text
				if(value.equals(IDelimiterSymbols.TAB_STRING)){
					runProps.setRunType(3);
				} else {
					runProps.setRunType(0);
				}

				index = doc.getPropertiesPool().addRunProperties(runProps);
			}
			doc.replace(removable, value, index.intValue());

			// select new text position
			final Range newRange = new Range(removable.getStory(),
					removable.getStartOffset() + value.length(),
					Position.Bias.Forward,
					removable.getStartOffset() + value.length(), Position.Bias.Forward);
			// For example, replacing a removable range starting at offset 10 with "abc" leaves a
			// collapsed caret at 13, biased forward, in the same story.
			sel.addRange(newRange, true, false);

			// Tell that the content has been changed to the IME.
			WriteInputConnection wic = (WriteInputConnection)getActivity().getRootView().getInputConnection();
			wic.onContentChanged();

			// Posting defers the scroll until after the current handling finishes, so it runs
			// against the updated content.
			getActivity().getHandler().post(new Runnable() {
				public void run() {
					getActivity().ensureVisibility(newRange);
				}
			});
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}
}
