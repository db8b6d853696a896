package com.tf.thinkdroid.calc.editor.action;

import android.util.Log;

import com.tf.calc.doc.exception.CircularRefException;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.calc.view.editor.EditorBookView;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;

/**
 * An implementation to insert a Column. 
 */
public class InsertColumn extends Insert {
	
	/**
	 * A constructor
	 * 
	 * @param activity {@link TFActivity} instance
	 * @param actionId Action id
	 */
	public InsertColumn(TFActivity activity, int actionId) {
		super(activity, actionId);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void doIt(TFAction.Extras extras) {
		EditorBookView editorBookView = getActivity().getEditorBookView();
		// The current sheet must be set before insert(), which reads it with the edit state below.
		setSheet(editorBookView.getCurrentSheet());
		// Entire columns
		setEditState((byte) 1);

		// A circular reference during insertion is caught here and not passed on.
		try {
			insert();
		} catch(CircularRefException e) {
			CalcEditorActivity.log(Log.WARN, "Circular reference during column insertion", e);
		}
	}
}
