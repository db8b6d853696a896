package com.tf.thinkdroid.calc.editor.action;

import com.tf.calc.doc.Sheet;
import com.tf.calc.doc.exception.CircularRefException;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.thinkdroid.common.app.TFActivity;

/**
 * A implementation of insert cells, rows or columns
 */
public abstract class Insert extends InsertOrDelete {
	
	/**
	 * A constructor
	 * 
	 * @param activity An Activity instance
	 * @param actionId An action id
	 */
	public Insert(TFActivity activity, int actionId) {
		super(activity, actionId);
	}
	
	/**
	 * Insert shifting.
	 * 
	 * @param range A selection to insert automatically.
	 * @param shiftType The type to shift.
	 * @throws CircularRefException If the circular reference to occur.
	 */
	private void insert(CVRange range, byte shiftType) throws CircularRefException {
		// Shift type 0 is entire rows, 1 entire columns, 2 shift cells down; any other value
		// shifts cells right.
		switch(shiftType) {
		case 0:
			// Entire rows
			sheet.insertRows(range.getRow1(), range.getRow2());

			Sheet.OutlineManager rowOM = (Sheet.OutlineManager)sheet.getRowOutlineManager();
			if (rowOM != null) {
				// The outline manager is given indexes one higher than the sheet's: rows 0..2 are
				// passed as 1..3.
				rowOM.insert(range.getRow1() + 1, range.getRow2() + 1);
			}
			break;
		
		case 1:
			// Entire columns
			sheet.insertCols((short)range.getCol1(), (short)range.getCol2());

			Sheet.OutlineManager colOM = (Sheet.OutlineManager)sheet.getColOutlineManager();
			if (colOM != null) {
				// Same one-higher indexing as for rows.
				colOM.insert(range.getCol1() + 1, range.getCol2() + 1);
			}
			break;
			
		case 2:
			sheet.insertCellsWithShiftDown(range.getRow1(), range.getCol1(), range.getRow2(), range.getCol2());
			break;
			
		default:
			// Shift cell right is default 
			sheet.insertCellsWithShiftRight(range.getRow1(), range.getCol1(), range.getRow2(), range.getCol2());
			break;
		}
	}
	
	/**
	 * Uses the sheet and editState set beforehand through setSheet and setEditState.
	 */
	protected void insert() throws CircularRefException {
		CVSelection selection = getSelectionWithoutHidden(sheet);
		
		// Nothing is inserted unless confirmAutoFilter returns true.
		if (confirmAutoFilter(sheet, 0, selection)) {
			selection = getArrangedSelection(sheet, selection, editState);
			final CVRange[] brokenRanges = getBrokenMergedRangesAfterInsDel(sheet, selection, editState);
			
			// The check runs before any change, so an invalid selection leaves the sheet
			// untouched.
			if (isInvalidForInsDel(selection, brokenRanges, editState)) {
				return;
			}
				
			try {
				// Each insertion shifts cells, so the ranges are sorted for the edit state before
				// inserting them one by one.
				if (selection.getRefCount() > 1) {
					CVRange[] ranges = selection.getRefs();
					ranges = sortRangesByType(ranges, editState);
					for (int i=0; i<ranges.length; i++) {
						insert(ranges[i], editState);
					}
				} else {
					CVRange curRef = selection.getCurRef();
					insert(curRef, editState);
				}
				
				// Row heights are refreshed only when isInsDelUpDown holds for the edit state.
				if (isInsDelUpDown(editState)) {
					updateRowHeight(selection);
				}
			} catch(CircularRefException e) {
				throw e;
			}
		}
	}
}
