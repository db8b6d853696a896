/*
 * Moves the active cell one step in response to an arrow key. doIt reads a key code from the
 * extras, moveTo sends it to the matching direction method, and a successful move fires a
 * "selction" event. Each direction first snaps the start index to the far edge of any merged cell
 * in the direction of travel, then searches for the next visible row or column. The left, right
 * and up moves also reject a move that stays inside the same merged range. A move that goes ahead
 * re-initialises the selection at the target and scrolls it into view.
 */
package com.tf.thinkdroid.calc.editor.action;

import android.view.KeyEvent;

import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.doc.CVMergedCells;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.IDirection;
import com.tf.thinkdroid.calc.editor.CalcEditorAction;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.calc.view.editor.EditorBookView;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;

/**
 * Move selection
 */
public class MoveSelection extends CalcEditorAction implements IDirection {

	/**
	 * Scratch range shared by the three find helpers; each call overwrites it instead of
	 * allocating a new one.
	 */
	private CVRange tmpRange = new CVRange();

	public MoveSelection(TFActivity activity, int id) {
		super(activity, id);
	}

	/**
	 * Jumps to the last row of any merged range crossing this row between col1 and col2, then
	 * returns the first row below it that is not hidden. If none is found before getMaxRow,
	 * returns getMaxRow without checking whether it is hidden. Example: row 4 in a merge over rows
	 * 3 to 6 starts at 6 and returns 7 if row 7 is visible.
	 */
	private int findDownRow(int row, int col1, int col2, CVSheet sheet)
	{
		tmpRange.set(row, col1, row, col2);
	
		CVMergedCells mc  = sheet.getMergedCells();
		CVRange range = mc.getIntersectsRange(tmpRange);
		if( range != null && range.getRow1() >= 0)
		    row = range.getRow2();
		int rowCount = sheet.getMaxRow();
		while ( ++row < rowCount  ) {
			if( !sheet.isHiddenRow(row) ) return row;
		}
		return rowCount;
	}

	/**
	 * Jumps to the first column of any merged range crossing this column in rows row1 to row2,
	 * then walks left to the nearest visible column. Column 0 is returned without a hidden check
	 * when nothing visible is found. Example: column 5 in a merge over columns 3 to 5 starts at 3
	 * and returns 2 if column 2 is visible.
	 */
	private int findLeftCol(int row1,int row2, int col, CVSheet sheet)
	{
		tmpRange.set(row1, col, row2, col);
		CVMergedCells mc  = sheet.getMergedCells();
		CVRange range = mc.getIntersectsRange(tmpRange);
		if( range != null && range.getCol1() >= 0 )
		    col = range.getCol1();
		while ( --col > 0   ) {			
			if( !sheet.isHiddenCol(col) )
				return col;
		}
		return 0;
	}

	/**
	 * Mirror of findDownRow going upward: it starts from the merge's first row and falls back to
	 * row 0 without checking whether it is hidden.
	 */
	private int findUpRow(int row, int col1,int col2, CVSheet sheet)
	{
		tmpRange.set(row, col1, row, col2);
		CVMergedCells mc  = sheet.getMergedCells();
		CVRange range = mc.getIntersectsRange(tmpRange);
		if( range != null && range.getRow1() >= 0 )
			row = range.getRow1();
		while (--row > 0   ) {		
			if( !sheet.isHiddenRow(row) )
				return row;
		}
		return 0;
	}

	/**
	 * Return a actual index for Merged Cell.  The merged cell has a exactly
	 * range. (first cell ~ last cell)
	 * This Method returns the row or column index in the range in 'full'. (first or last)
	 */
	private static int getActualIndex4Merge(CVSheet sheet,int row, int col, boolean isRowDirection, boolean isPositiveDirection) {

		CellFormat wcf = sheet.getCellFormat(row, col);
		// Example: for a cell merged over rows 2 to 5, a downward request gives 5 and an upward
		// one gives 2; an unmerged cell gives back its own row or column.
		int result = !isRowDirection?col:row;
		if (wcf.isMerged()) {
			CVRange range = sheet.getActiveRange(row, col);
			result = isRowDirection? isPositiveDirection?range.getRow2():range.getRow1() : isPositiveDirection ? range.getCol2():range.getCol1(); 
		}

		return result;
	}

	/**
	 * It modifies the active cell to a cell of range's leading edge of position.
	 * @param sheet current sheet
	 * @param sel modifying selection instance
	 * @param range target range for modifying
	 */
	public static void modifyActiveRange(CVSheet sheet, CVSelection sel, CVRange range) {
		int activeRow = range.getRow1();
		int activeCol = range.getCol1();
		CellFormat wcf = sheet.getCellFormat(activeRow, activeCol);
		// When the target's top-left cell is merged, the selection is initialised with the whole
		// merged range rather than the given range.
		if (wcf.isMerged()) {
			CVRange activeRange = sheet.getActiveRange(activeRow, activeCol);
			sel.init(activeRange);
		} else {
			sel.init(range);
		}
	}

	/**
	 * It judges whether the destination is valid or not.
	 * @param sheet current sheet
	 */
	private static boolean movedInMergedRange(CVSheet sheet, int rowFrom, int colFrom, int rowTo, int colTo) {
		CVMergedCells mrc = sheet.getMergedCells();
		CVRange range = mrc.getMergeRange(rowFrom, colFrom);

		// not merged, or the destination lies outside the merged range
		if (range == null || !range.contains(rowTo, colTo)) {
			return false;
		}
		
		int maxRow = sheet.getMaxRow();

		// At the first or last row, a vertical move that stays on the same row returns false even
		// inside a merge, so the caller goes ahead and resets the selection there. The column test
		// below does the same for the first and last columns.
		if (colFrom == colTo
			&& ( (rowFrom == maxRow && rowTo == maxRow) || (rowFrom == 0 && rowTo == 0) )) {
			return false;
		}
		
		short maxCol = sheet.getMaxCol();

		if (rowFrom == rowTo
			&& ( (colFrom == maxCol && colTo == maxCol) || (colFrom == 0 && colTo == 0) )) {
			return false;
		}
		
		return true;
	}

	private void setActiveRange(CVSheet sheet, CVSelection sel, CVRange range) {

		modifyActiveRange(sheet, sel, range);
		EditorBookView editorBookView = getActivity().getEditorBookView();
		// Scrolls to the target's top-left cell after the selection has been updated.
		editorBookView.dragCellOntoViewport(range.getRow1(), range.getCol1());
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		// Without extras there is no key code, so nothing moves and no event fires.
		if (extras == null) {
			return;
		}
		
		if (moveTo((Integer)extras.get("moveKeyCode"))) {
			fireEvent(getActivity(), "selction", null, null);
		}
	}

	/**
	 * Searches across the current reference's columns, not only the active column. Unlike the
	 * other directions it never calls movedInMergedRange, and it reports no move only when
	 * findDownRow returns the start row.
	 */
	public boolean moveDown(EditorBookView bookView)
	{
		CVSheet sheet = bookView.getCurrentSheet();
		CVSelection sel = sheet.getSelection();
		int row = sel.getActiveRow();
		int col = sel.getActiveCol();
		row = getActualIndex4Merge(sheet, row, col, true, true);
		int row2 = findDownRow(row,sel.getCurRef().getCol1(), sel.getCurRef().getCol2(),sheet);
		if( row2 == row )
			return false;
		
		CVRange range = new CVRange(row2, col, row2, col);
		setActiveRange(sheet, sel, range);

		return true;
	}

	public boolean moveLeft(EditorBookView bookView)
	{
		CVSheet sheet = bookView.getCurrentSheet();
		CVSelection sel = sheet.getSelection();
		int row = sel.getActiveRow();
		int col = sel.getActiveCol();

		int cellCol = getActualIndex4Merge(sheet, row, col, false, false);
		int newCol = findLeftCol(row, row, cellCol,sheet);

		// check merged cell
		if (movedInMergedRange (sheet, row, cellCol, row, newCol)) {
			return false;
		}

		CVRange range = new CVRange(row, newCol, row, newCol);
		setActiveRange(sheet, sel, range);

		return true;
	}

	public boolean moveRight( EditorBookView bookView)
	{
		CVSheet sheet = bookView.getCurrentSheet();
		CVSelection sel = sheet.getSelection();
		int row = sel.getActiveRow();
		int col = sel.getActiveCol();

		col = getActualIndex4Merge(sheet, row, col, false, true);
		int beg    = col;
		short end         = sheet.getMaxCol();
		boolean found      = false;
		// Walks right from the merge's last column to the next visible column. If every column up
		// to getMaxCol is hidden, it stops on getMaxCol anyway.
		while ( col < end && !found ){
			++col;
			if( !sheet.isHiddenCol(col) )
				found = true;
		}
		
		// check merged cell
		if (movedInMergedRange (sheet, row, beg, row,col)) {
			return false;
		}

		CVRange range = new CVRange(row,col,row,col);
		setActiveRange(sheet, sel, range);

		return true;
	}

	public boolean moveTo( int direction)
	{
		CalcEditorActivity activity = getActivity();
		EditorBookView bookView = activity.getEditorBookView();
		boolean res = false;
		
		// Any key code other than the four arrow keys leaves res false, so doIt fires no event.
		switch(direction)
		{
			case KeyEvent.KEYCODE_DPAD_RIGHT: res = moveRight(bookView);break;
			case KeyEvent.KEYCODE_DPAD_LEFT : res = moveLeft(bookView);break;
			case KeyEvent.KEYCODE_DPAD_DOWN : res = moveDown(bookView);break;
			case KeyEvent.KEYCODE_DPAD_UP: res = moveUp(bookView);break;
		}
		
		return res;	
	}

	public boolean moveUp( EditorBookView bookView)
	{
		CVSheet sheet = bookView.getCurrentSheet();
		CVSelection sel = sheet.getSelection();
		int row = sel.getActiveRow();
		int col = sel.getActiveCol();

		int cellRow = getActualIndex4Merge(sheet, row, col, true, false);
		
		int newRow = findUpRow(cellRow, sel.getCurRef().getCol1(), sel.getCurRef().getCol2(),sheet);

		// check merged cell
		if (movedInMergedRange(sheet, cellRow, col, newRow, col)) {
			return false;
		}

		CVRange range = new CVRange(newRow, col, newRow, col);

		setActiveRange(sheet, sel, range);
		
		return true;
	}
}
