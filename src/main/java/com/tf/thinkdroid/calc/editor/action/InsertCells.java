/*
 * Inserts cells, rows or columns after the user picks how from a list dialog. doIt only shows the
 * dialog, built once and then reused. onClick maps the picked item to an edit state, points the
 * inherited fields at the current sheet and runs Insert.insert(). Failures are only logged, and
 * the dialog is dismissed whatever happens.
 */
package com.tf.thinkdroid.calc.editor.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;

import com.tf.calc.doc.exception.CircularRefException;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.calc.view.editor.EditorBookView;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.samsung.R;

/**
 * The action of inserting cells
 */
public class InsertCells extends Insert implements DialogInterface.OnClickListener {
	
	/** A dialog frame. */
	protected Dialog dialog;
	
	/**
	 * A constructor
	 * 
	 * @param activity {@link TFActivity} instance
	 * @param actionId Action id
	 */
	public InsertCells(TFActivity activity, int actionId) {
		super(activity, actionId);
	}
	
	/**
	 * Create a dialog.
	 * 
	 * @param activity {@link Activity} instance.
	 * @return the popup dialog.
	 */
	protected Dialog createDialog(Activity activity) {
		Resources res = activity.getResources();
		String[] items = {	
				res.getString(R.string.calc_menu_shift_cells_right), 
				res.getString(R.string.calc_menu_shift_cells_down), 
				res.getString(R.string.calc_menu_entire_row), 
				res.getString(R.string.calc_menu_entire_column)};
		
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.calc_menu_insert);
		builder.setItems(items, this);
		return builder.create();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void doIt(TFAction.Extras extras) {
		CalcEditorActivity activity = getActivity();
		// Built on first use and kept in the field, so later calls show the same dialog.
		if (dialog == null) {
			dialog = createDialog(activity);
		}
		dialog.show();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		byte state;
		
		// Item positions map to the shift types that Insert.insert(CVRange, byte) reads: 0 (shift
		// right) to 3, which falls to its default branch; 1 to 2 (shift down); 2 to 0 (entire
		// rows); 3 and above to 1 (entire columns).
		switch(which) {
		case 0:
			state = 3;
			break;
			
		case 1:
			state = 2;
			break;
			
		case 2:
			state = 0;
			break;
			
		default:
			state = 1;
		}

		EditorBookView editorBookPanel = getActivity().getEditorBookView();
		// insert() reads the sheet and editState fields, so both must be set before it runs.
		setSheet(editorBookPanel.getCurrentSheet());
		setEditState(state);

		try {
			insert();
		} catch (RuntimeException e) {
			CalcEditorActivity.log(6, "unexpected exception", e);
		} catch (CircularRefException e) {
			CalcEditorActivity.log(6, "circular exception", e);
		} finally {
			// This is the dialog passed to onClick, not the field, and it is dismissed whether or
			// not the insert succeeded.
			dialog.dismiss();
		}
	}
}
