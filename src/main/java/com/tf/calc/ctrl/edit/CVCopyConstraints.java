package com.tf.calc.ctrl.edit;

import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSheet;

/**
 * Classifies what is selected for copying. The paste handlers dispatch on the kind:
 * <ul>
 * <li>1 the whole sheet</li>
 * <li>2 one block of entire rows, 3 several</li>
 * <li>4 one block of entire columns, 5 several</li>
 * <li>6 one cell range, 7 several ranges over the same columns (stacked), 8 several ranges over
 * the same rows (side by side)</li>
 * <li>0 a multiple selection that cannot be copied as one block</li>
 * </ul>
 */
public class CVCopyConstraints {

	public static final int NOT_COPYABLE = 0;
	public static final int WHOLE_SHEET = 1;
	public static final int ROW = 2;
	public static final int ROWS = 3;
	public static final int COL = 4;
	public static final int COLS = 5;
	public static final int RANGE = 6;
	public static final int RANGES_SAME_COLS = 7;
	public static final int RANGES_SAME_ROWS = 8;

	private CVCopyConstraints() {
	}

	public static int checkCopySelectionArea(CVSheet sheet, CVRange[] ranges) {
		if (ranges == null || ranges.length == 0) {
			return NOT_COPYABLE;
		}
		if (ranges.length == 1) {
			CVRange r = ranges[0];
			if (r.isWholeSheet(sheet)) {
				return WHOLE_SHEET;
			}
			if (r.isEntireRow(sheet)) {
				return ROW;
			}
			if (r.isEntireCol(sheet)) {
				return COL;
			}
			return RANGE;
		}
		boolean allRows = true;
		boolean allCols = true;
		boolean sameCols = true;
		boolean sameRows = true;
		CVRange first = ranges[0];
		for (int i = 0; i < ranges.length; i++) {
			CVRange r = ranges[i];
			if (r.isWholeSheet(sheet)) {
				return NOT_COPYABLE;
			}
			allRows &= r.isEntireRow(sheet);
			allCols &= r.isEntireCol(sheet);
			sameCols &= r.getCol1() == first.getCol1() && r.getCol2() == first.getCol2();
			sameRows &= r.getRow1() == first.getRow1() && r.getRow2() == first.getRow2();
			// overlapping pieces cannot be put together
			for (int j = 0; j < i; j++) {
				if (r.intersects(ranges[j])) {
					return NOT_COPYABLE;
				}
			}
		}
		if (allRows) {
			return ROWS;
		}
		if (allCols) {
			return COLS;
		}
		if (sameCols) {
			return RANGES_SAME_COLS;
		}
		if (sameRows) {
			return RANGES_SAME_ROWS;
		}
		return NOT_COPYABLE;
	}
}
