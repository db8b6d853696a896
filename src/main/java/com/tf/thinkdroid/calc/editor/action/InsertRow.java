package com.tf.thinkdroid.calc.editor.action;

import android.util.Log;

import com.tf.calc.doc.exception.CircularRefException;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;

/**
 * This class represent the action which adds a row into the current sheet.
 *
 */
public class InsertRow extends Insert {
	public InsertRow(TFActivity activity, int actionId) {
		super(activity, actionId);
	}
	
	@Override
	protected void doIt(TFAction.Extras args) {
		setSheet(getActivity().getEditorBookView().getCurrentSheet());
		// State 0 means whole-row insert in the type codes of InsertOrDelete.
		setEditState((byte) 0);
		try {
			// A CircularRefException from insert ends the action and is logged.
			insert();
		} catch (CircularRefException e) {
			CalcEditorActivity.log(Log.WARN, "Circular reference during row insertion", e);
		}
	}
}
