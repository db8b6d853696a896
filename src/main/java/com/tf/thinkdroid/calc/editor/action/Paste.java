/*
 * Pastes the copy data held by the activity onto the current sheet's selection, but only while the
 * editor is editable. It puts the sheet and the selection ranges from CVRangeUtil.getClonedRanges
 * into a PasteContext. It then passes the context to a copy or a cut paste handler, chosen by the
 * copy data's method.
 */
package com.tf.thinkdroid.calc.editor.action;

import com.tf.calc.ctrl.edit.CVSelectionCopyData;
import com.tf.calc.ctrl.edit.PasteContext;
import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.doc.util.CVRangeUtil;
import com.tf.thinkdroid.calc.editor.CalcEditorAction;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.calc.editor.SelectionCopyPasteHandler;
import com.tf.thinkdroid.calc.editor.SelectionCutPasteHandler;
import com.tf.thinkdroid.calc.view.editor.EditorBookView;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;

/**
 * Paste a selected range.
 */
public class Paste extends CalcEditorAction {

	public Paste(TFActivity activity, int id) {
		super(activity, id);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		CalcEditorActivity activity = getActivity();
		if (!activity.isEditable()) {
			return;
		}
		
		CVSelectionCopyData copyData = activity.getCopyData();
		// Nothing happens when the activity holds no copy data.
		if (copyData != null) {
			EditorBookView bookView = activity.getEditorBookView();
			PasteContext pasteContext = new PasteContext();
			Sheet sheet = bookView.getCurrentSheet();
			pasteContext.put("sheet", sheet);
			pasteContext.put("ranges", CVRangeUtil.getClonedRanges(sheet.getSelection().getRefs()));

			// method 0 is a copy, anything else a cut
			if (copyData.getMethod() == 0) {
				new SelectionCopyPasteHandler(activity, copyData).paste(pasteContext);
			}
			else {
				new SelectionCutPasteHandler(activity, copyData).paste(pasteContext);
			}
		}
	}

}
