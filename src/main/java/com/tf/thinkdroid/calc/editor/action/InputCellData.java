package com.tf.thinkdroid.calc.editor.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;

import com.tf.calc.doc.Localizer;
import com.tf.calc.doc.exception.CircularRefException;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.formula.FormulaException;
import com.tf.thinkdroid.calc.editor.CalcEditorAction;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.calc.view.editor.EditorBookView;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.samsung.R;

/**
 * An implementation to input the edit box text into the selected cells.<br>
 *
 */
public class InputCellData extends CalcEditorAction 
								implements DialogInterface.OnClickListener,
										   View.OnLongClickListener {
	
	/** A dialog frame. */
	protected Dialog dialog;
	
	/**
	 * A constructor.
	 * 
	 * @param activity {@link TFActivity} instance.
	 * @param actionId Action id.
	 */
	public InputCellData(TFActivity activity, int actionId) {
		super(activity, actionId);
	}
	
	/**
	 * Create a dialog.
	 *
	 * @param activity {@link Activity} instance.
	 * @return the popup dialog.
	 */
	protected Dialog createDialog(Activity activity){
		Resources res = activity.getResources();
		String[] items = {	
				res.getString(R.string.calc_menu_input_single), 
				res.getString(R.string.calc_menu_input_multiple), 
				res.getString(R.string.calc_menu_input_array)};
		
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.calc_title_input_type);
		builder.setItems(items, this);
		return builder.create();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void doIt(TFAction.Extras extras) {
		CalcEditorActivity activity = getActivity();
		if (activity.isEditable() == false) {
			return;
		}
		
		// When not editing, this call only focuses the edit box; nothing is entered until a later
		// call.
		if (activity.isEditing() == false) {
			activity.getEditBox().requestFocus();
			return;
		}
		
		String input = activity.getEditBox().getText().toString();

		// Missing extras or key means type 0 (single); 1 sets ime, 2 sets array, matching the
		// dialog's item order.
		Byte temp = extras == null ? null : (Byte) extras.get("inputType");
		byte inputType = temp == null ? 0 : temp.byteValue();
		
		boolean ime = inputType == 1;
		boolean array = inputType == 2;
		
		EditorBookView editorBookPanel = activity.getEditorBookView();
		CVSelection results = null;
	
		try {
			results = editorBookPanel.inputCellData(input, ime, array, false);
		} catch (FormulaException e) {
			
			//if the exception occurs by modifying a part of an array formula 
			String exMsg = Localizer.getMessage("ID_MSG_CANNOT_MODIFY_PART_OF_ARRAY");
			// Array-part edits are told apart from other formula errors only by matching the
			// localized message text; a null message counts as no match.
			boolean isModifyingAnArray = (exMsg != null)?exMsg.equals(e.getMessage()):false;
			final String msg;
			if(isModifyingAnArray){
				msg = activity.getString(R.string.calc_msg_formula_array_modification);
			}else{
				msg = activity.getString(R.string.calc_msg_formula_invalid);
			}
			activity.showFormulaToast(msg);
			
			CalcEditorActivity.log(3, "formula exception", e);
			
			return;
		} catch (CircularRefException e) {
			/** Show this information to a user */
			activity.showFormulaToast(
					activity.getString(R.string.calc_msg_formula_circular_ref));
			
			CalcEditorActivity.log(3, "circular reference", e);
			
			// Input the data again, ignoring the circular reference.
			try {
				// Retried with the last flag true to accept the circular reference; if this fails
				// too, results stays null and the fallback below applies.
				results = editorBookPanel.inputCellData(input, ime, array, true);
			} catch (Throwable th) {
				CalcEditorActivity.log(3, "exception on force input", th);
			}
		}
		
		CVSheet sheet = editorBookPanel.getCurrentSheet();
		
		// Null results mean the input failed, so a copy of the current selection is used and the
		// events below still get a selection.
		if (results == null) {
			results = new CVSelection();
			sheet.getSelection().copy(results);
		}
		
		if (results.isSingleCell() == true) {
			MoveSelection action = (MoveSelection) getActivity().getAction(R.id.calc_action_move_selection);
			action.moveTo(20);
			
			fireEvent(sheet, "selction", null, results);
		} else {
			// In a multi-cell selection the active cell moves down the column, then to the top of
			// the next column, wrapping to the first column.
			CVRange curRef = results.getCurRef();
			CVRange[] intersectingMergedCells = sheet.getMergedCells().getIntersectedRanges(curRef);
			
			int row = results.getActiveRow();
			int col = results.getActiveCol();
			
			row = getNextRow(intersectingMergedCells, curRef, row, col);
			
			// Negative row means the step ran past the bottom. Example: rows 2-4, columns 1-2,
			// active (4,1) gives (2,2); from (4,2) column 3 is outside, so it wraps to (2,1).
			while (row < 0) {
				row = curRef.getRow1();
				
				col++;
				if (curRef.contains(row, col) == false) {
					col = curRef.getCol1();
					
					continue;
				}
				
				// Passing row-1 makes getNextRow's own increment land on the top row itself.
				row = getNextRow(intersectingMergedCells, curRef, row-1, col);
			}
			
			results.setActiveRC(row, col);
			
			editorBookPanel.dragCellOntoViewport(row, col);
			
			// The new active cell is kept only once the selection is set back on the sheet.
			sheet.setSelection(results);
		}
		
		fireEvent(sheet, "cellContent", null, results);
	}

	/**
	 * Get the next row in the current selection, skipping merged cells.
	 * 
	 * @param intersectingMergedRanges An array of intersected merged ranges with the selection.
	 * @param curRef The current selection.
	 * @param row The active row in the selection.
	 * @param col The active col in the selection.
	 * @return The next row, or -1 if it is outside the selection
	 */
	private int getNextRow(CVRange[] intersectingMergedRanges, CVRange curRef, int row, int col) {
		// Returns -1 once the step leaves the selection in this column.
		row++;
		if (curRef.contains(row, col) == false) {
			return -1;
		}

		if (intersectingMergedRanges == null) {
			return row;
		}

		CVRange mergedCell = null;
		for (int i=0; i<intersectingMergedRanges.length; i++) {
			if( intersectingMergedRanges[i].intersects(row, col, row, col)) {
				mergedCell = intersectingMergedRanges[i];
				break;
			}
		}

		if (mergedCell != null) {
			// Only the top-left cell of a merged range is a stop; any other cell jumps below the
			// merge's last row, recursing past further merged ranges.
			if (mergedCell.getRow1() < row || mergedCell.getCol1() < col) {
				row = getNextRow(intersectingMergedRanges, curRef, mergedCell.getRow2(), col);
			}
		}

		return row;
	}
	
	//----------------- implementation of View.OnLongClickListener -----------------
	/**
	 * Shows the dialog to choose the input type.
	 */
	@Override
	public boolean onLongClick(View v) {
		// The dialog is built once and reused on later long clicks.
		if (dialog == null) {
			dialog = createDialog(getActivity());
		}
		dialog.show();

		return true;
	}

	/**
	 * Inputs the cell data with the chosen input type.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		byte inputType = 0;
		// Item 0, or any other index, keeps type 0 (single).
		switch(which) {
		case 1:
			inputType = 1;
			break;
			
		case 2:
			inputType = 2;
			break;
		}
		
		TFAction.Extras extras = new TFAction.Extras();
		extras.put("inputType", Byte.valueOf(inputType));
		
		// The chosen type reaches doIt through the "inputType" extra.
		action(extras);
	}
}
